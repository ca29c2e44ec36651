/*
 * Supplies GetShowRateUsStatusUseCase instances to the dependency graph, building each one from an
 * AppStatusManager.
 */
package com.gartevia.translatemaster.domain.usecase;

import com.gartevia.translatemaster.core.appstatus.AppStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowRateUsStatusUseCase_Factory implements Factory<GetShowRateUsStatusUseCase> {
  private final Provider<AppStatusManager> appStatusManagerProvider;

  public GetShowRateUsStatusUseCase_Factory(Provider<AppStatusManager> appStatusManagerProvider) {
    this.appStatusManagerProvider = appStatusManagerProvider;
  }

  @Override
  public GetShowRateUsStatusUseCase get() {
    // Resolves the provider on every call, so whether callers share one AppStatusManager depends
    // on how that provider is scoped. The use case itself is new each time.
    return newInstance(appStatusManagerProvider.get());
  }

  public static GetShowRateUsStatusUseCase_Factory create(
      Provider<AppStatusManager> appStatusManagerProvider) {
    return new GetShowRateUsStatusUseCase_Factory(appStatusManagerProvider);
  }

  public static GetShowRateUsStatusUseCase newInstance(AppStatusManager appStatusManager) {
    return new GetShowRateUsStatusUseCase(appStatusManager);
  }
}
