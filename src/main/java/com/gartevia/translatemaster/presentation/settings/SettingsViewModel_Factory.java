/*
 * Builds SettingsViewModel for Dagger from three providers: local config, remote config and the
 * billing-status use case. The static create method wraps the providers in a factory, get resolves
 * them, and newInstance calls the constructor; newInstance can also be called directly with ready
 * dependencies.
 */
package com.gartevia.translatemaster.presentation.settings;

import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.core.config.RemoteConfig;
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public SettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  /**
   * Calls every provider on each get, so each call yields a new view model; whether the
   * dependencies are shared depends on how their providers are scoped.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new SettingsViewModel_Factory(localConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * The argument order mirrors the constructor's.
   */
  public static SettingsViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new SettingsViewModel(localConfig, remoteConfig, getBillingStatusUseCase);
  }
}
