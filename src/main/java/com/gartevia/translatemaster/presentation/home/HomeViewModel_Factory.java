/*
 * Builds HomeViewModel instances for dependency injection by holding ten providers and pulling one
 * value from each whenever an instance is asked for. create wraps a set of providers in a factory,
 * get resolves every provider and hands the results to newInstance, and newInstance calls the
 * HomeViewModel constructor directly. The factory keeps no state beyond its final provider
 * references. The dependency order is the same in the constructor, create, get, newInstance and
 * the HomeViewModel constructor call, so a change to one must be mirrored in all of them.
 */
package com.gartevia.translatemaster.presentation.home;

import com.gartevia.translatemaster.core.cache.KeywordCache;
import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.core.config.RemoteConfig;
import com.gartevia.translatemaster.domain.usecase.ads.FetchInterstitialAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.FetchResultAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase;
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageFromUseCase;
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageToUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory makes this usable wherever a Provider<HomeViewModel> is expected,
 * and each get call returns a fresh HomeViewModel because newInstance always uses new.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Providers are stored rather than resolved, so no dependency is created until get runs, and
   * each provider is queried again on every get.
   */
  private final Provider<KeywordCache> keywordCacheProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider;

  private final Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider;

  private final Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider;

  private final Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider;

  private final Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider;

  private final Provider<FetchInterstitialAdsUseCase> fetchInterstitialAdsUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  /**
   * Only stores the references; a null provider is not checked here and would only show up as a
   * NullPointerException on the first get.
   */
  public HomeViewModel_Factory(Provider<KeywordCache> keywordCacheProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider,
      Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider,
      Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider,
      Provider<FetchInterstitialAdsUseCase> fetchInterstitialAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.keywordCacheProvider = keywordCacheProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getLanguageFromUseCaseProvider = getLanguageFromUseCaseProvider;
    this.getLanguageToUseCaseProvider = getLanguageToUseCaseProvider;
    this.updateLanguageFromUseCaseProvider = updateLanguageFromUseCaseProvider;
    this.updateLanguageToUseCaseProvider = updateLanguageToUseCaseProvider;
    this.fetchResultAdsUseCaseProvider = fetchResultAdsUseCaseProvider;
    this.fetchInterstitialAdsUseCaseProvider = fetchInterstitialAdsUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, keyword
    // cache first and billing status last. If one throws, no HomeViewModel is built and the
    // providers after it are never called. Whether two get calls share a dependency object depends
    // on how each provider is bound, not on this class.
    return newInstance(keywordCacheProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getLanguageFromUseCaseProvider.get(), getLanguageToUseCaseProvider.get(), updateLanguageFromUseCaseProvider.get(), updateLanguageToUseCaseProvider.get(), fetchResultAdsUseCaseProvider.get(), fetchInterstitialAdsUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that returns a new factory wrapping exactly the given
   * providers, with no caching of earlier factories.
   */
  public static HomeViewModel_Factory create(Provider<KeywordCache> keywordCacheProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider,
      Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider,
      Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider,
      Provider<FetchInterstitialAdsUseCase> fetchInterstitialAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new HomeViewModel_Factory(keywordCacheProvider, localConfigProvider, remoteConfigProvider, getLanguageFromUseCaseProvider, getLanguageToUseCaseProvider, updateLanguageFromUseCaseProvider, updateLanguageToUseCaseProvider, fetchResultAdsUseCaseProvider, fetchInterstitialAdsUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all ten dependencies; get also
   * routes through here, so this is the single place that calls the HomeViewModel constructor.
   */
  public static HomeViewModel newInstance(KeywordCache keywordCache, LocalConfig localConfig,
      RemoteConfig remoteConfig, GetLanguageFromUseCase getLanguageFromUseCase,
      GetLanguageToUseCase getLanguageToUseCase,
      UpdateLanguageFromUseCase updateLanguageFromUseCase,
      UpdateLanguageToUseCase updateLanguageToUseCase,
      FetchResultAdsUseCase fetchResultAdsUseCase,
      FetchInterstitialAdsUseCase fetchInterstitialAdsUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    // Arguments go by position, and the ten parameter types here are all different, so no two can
    // be swapped without changing which types are passed.
    return new HomeViewModel(keywordCache, localConfig, remoteConfig, getLanguageFromUseCase, getLanguageToUseCase, updateLanguageFromUseCase, updateLanguageToUseCase, fetchResultAdsUseCase, fetchInterstitialAdsUseCase, getBillingStatusUseCase);
  }
}
