/*
 * Builds UpgradeViewModel for Dagger from four providers: purchase status, purchase, product
 * detail queries and remote config. The create method wraps the providers, and get pulls one value
 * from each and hands them to newInstance, which calls the constructor in a fixed argument order.
 * Code that already holds the dependencies can call newInstance without any providers.
 */
package com.gartevia.translatemaster.widget.pro;

import com.gartevia.translatemaster.core.config.RemoteConfig;
import com.gartevia.translatemaster.domain.usecase.billing.GetPurchaseStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.translatemaster.domain.usecase.billing.QueryProductDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  /**
   * The four providers are stored as given and are not read until get runs, so creating the
   * factory builds no dependency.
   */
  private final Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public UpgradeViewModel_Factory(
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.getPurchaseStatusUseCaseProvider = getPurchaseStatusUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Resolves the providers in constructor order on every call and keeps nothing, so two calls give
   * two distinct view models.
   */
  @Override
  public UpgradeViewModel get() {
    return newInstance(getPurchaseStatusUseCaseProvider.get(), purchaseUseCaseProvider.get(), queryProductDetailUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static UpgradeViewModel_Factory create(
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new UpgradeViewModel_Factory(getPurchaseStatusUseCaseProvider, purchaseUseCaseProvider, queryProductDetailUseCaseProvider, remoteConfigProvider);
  }

  /**
   * No null checks are made here; the arguments pass straight to the constructor.
   */
  public static UpgradeViewModel newInstance(
      GetPurchaseStatusUseCase getPurchaseStatusUseCase, PurchaseUseCase purchaseUseCase,
      QueryProductDetailUseCase queryProductDetailUseCase, RemoteConfig remoteConfig) {
    return new UpgradeViewModel(getPurchaseStatusUseCase, purchaseUseCase, queryProductDetailUseCase, remoteConfig);
  }
}
