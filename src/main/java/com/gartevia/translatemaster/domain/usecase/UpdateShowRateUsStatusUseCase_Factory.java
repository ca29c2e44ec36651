/*
 * Supplies UpdateShowRateUsStatusUseCase instances built from an AppStatusManager, the same
 * dependency the rate-us status reader takes.
 */
package com.gartevia.translatemaster.domain.usecase;

import com.gartevia.translatemaster.core.appstatus.AppStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateShowRateUsStatusUseCase_Factory implements Factory<UpdateShowRateUsStatusUseCase> {
  private final Provider<AppStatusManager> appStatusManagerProvider;

  public UpdateShowRateUsStatusUseCase_Factory(
      Provider<AppStatusManager> appStatusManagerProvider) {
    this.appStatusManagerProvider = appStatusManagerProvider;
  }

  @Override
  public UpdateShowRateUsStatusUseCase get() {
    // Makes a fresh use case on each call. The manager comes from the provider each time, so
    // whether the reader and the updater share one manager depends on the provider's scope.
    return newInstance(appStatusManagerProvider.get());
  }

  public static UpdateShowRateUsStatusUseCase_Factory create(
      Provider<AppStatusManager> appStatusManagerProvider) {
    return new UpdateShowRateUsStatusUseCase_Factory(appStatusManagerProvider);
  }

  public static UpdateShowRateUsStatusUseCase newInstance(AppStatusManager appStatusManager) {
    return new UpdateShowRateUsStatusUseCase(appStatusManager);
  }
}
