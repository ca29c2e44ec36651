/*
 * Builds InitAppUseCase from three dependencies: the billing initialisation use case, the remote
 * configuration and the cache-clearing use case. create stores the three providers. get asks each
 * provider for its value and passes the values to the constructor, so a new InitAppUseCase is made
 * on every call.
 */
package com.gartevia.translatemaster.domain.usecase;

import com.gartevia.translatemaster.core.config.RemoteConfig;
import com.gartevia.translatemaster.domain.usecase.billing.InitBillingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitAppUseCase_Factory implements Factory<InitAppUseCase> {
  private final Provider<InitBillingUseCase> initBillingUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

  public InitAppUseCase_Factory(Provider<InitBillingUseCase> initBillingUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider) {
    this.initBillingUseCaseProvider = initBillingUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.clearCacheUseCaseProvider = clearCacheUseCaseProvider;
  }

  @Override
  public InitAppUseCase get() {
    // Providers are resolved left to right: billing, then remote config, then clear cache. If any
    // provider throws, no use case is built and the providers after it are not called.
    return newInstance(initBillingUseCaseProvider.get(), remoteConfigProvider.get(), clearCacheUseCaseProvider.get());
  }

  public static InitAppUseCase_Factory create(
      Provider<InitBillingUseCase> initBillingUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider) {
    return new InitAppUseCase_Factory(initBillingUseCaseProvider, remoteConfigProvider, clearCacheUseCaseProvider);
  }

  public static InitAppUseCase newInstance(InitBillingUseCase initBillingUseCase,
      RemoteConfig remoteConfig, ClearCacheUseCase clearCacheUseCase) {
    return new InitAppUseCase(initBillingUseCase, remoteConfig, clearCacheUseCase);
  }
}
