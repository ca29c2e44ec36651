/*
 * Creates ResultViewModel objects for Dagger from twenty dependency providers. These cover remote
 * and local configuration, the keyword cache, four translation use cases and a request updater,
 * speech, language selection, ads, billing status and a rate-us status updater. The constructor
 * and create only store the providers. get resolves all twenty in field order and hands the values
 * to newInstance, which calls the ResultViewModel constructor. The factory holds no other state,
 * so one instance can serve any number of get calls, and each call produces a new view model.
 */
package com.gartevia.translatemaster.presentation.result;

import com.gartevia.translatemaster.core.cache.KeywordCache;
import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.core.config.RemoteConfig;
import com.gartevia.translatemaster.domain.usecase.UpdateShowRateUsStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.FetchResultAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.GetInterstitialAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.GetResultAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase;
import com.gartevia.translatemaster.domain.usecase.speech.GetCurrentSpeechTypeUseCase;
import com.gartevia.translatemaster.domain.usecase.speech.GetSpeechStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.speech.ReleaseSpeechUseCase;
import com.gartevia.translatemaster.domain.usecase.speech.StartSpeechUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetDeepLTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetGoogleTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetNewBingTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetYandexTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.UpdateTranslateRequestUseCase;
import com.gartevia.translatemaster.domain.usecase.voice.GetVoiceByLanguageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultViewModel_Factory implements Factory<ResultViewModel> {
  /**
   * RemoteConfig and LocalConfig come from separate providers. This factory needs both, whereas
   * PhotoViewModel_Factory takes only LocalConfig.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<KeywordCache> keywordCacheProvider;

  private final Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider;

  /**
   * The four speech providers (current type, status, start, release) are resolved independently on
   * each get; this factory does not connect them to one another.
   */
  private final Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider;

  private final Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider;

  private final Provider<StartSpeechUseCase> startSpeechUseCaseProvider;

  private final Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider;

  private final Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider;

  /**
   * These are source and target language use cases. The photo factory takes an OCR language
   * provider in place of the source-language one.
   */
  private final Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider;

  private final Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  /**
   * get calls every provider unconditionally, so the ad use cases are created on each get,
   * whatever the billing status provider later reports.
   */
  private final Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider;

  private final Provider<GetResultAdsUseCase> getResultAdsUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetInterstitialAdsUseCase> getInterstitialAdsUseCaseProvider;

  /**
   * These are the same translation types the photo factory uses, but at different parameter
   * positions, so the argument lists of the two factories are not interchangeable.
   */
  private final Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider;

  private final Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider;

  private final Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider;

  private final Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider;

  private final Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider;

  /**
   * The providers are stored as given, with no null checks, and a null one fails only when get
   * calls it. All twenty parameter types differ, so passing arguments in the wrong order is a
   * compile error rather than a silent mix-up.
   */
  public ResultViewModel_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<KeywordCache> keywordCacheProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider,
      Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider,
      Provider<StartSpeechUseCase> startSpeechUseCaseProvider,
      Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider,
      Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider,
      Provider<GetResultAdsUseCase> getResultAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetInterstitialAdsUseCase> getInterstitialAdsUseCaseProvider,
      Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider,
      Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider,
      Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider,
      Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    // Only assignments happen here. No provider is called, so building the factory creates none of
    // the dependencies.
    this.remoteConfigProvider = remoteConfigProvider;
    this.keywordCacheProvider = keywordCacheProvider;
    this.getGoogleTranslateUseCaseProvider = getGoogleTranslateUseCaseProvider;
    this.getCurrentSpeechTypeUseCaseProvider = getCurrentSpeechTypeUseCaseProvider;
    this.getSpeechStatusUseCaseProvider = getSpeechStatusUseCaseProvider;
    this.startSpeechUseCaseProvider = startSpeechUseCaseProvider;
    this.releaseSpeechUseCaseProvider = releaseSpeechUseCaseProvider;
    this.getVoiceByLanguageUseCaseProvider = getVoiceByLanguageUseCaseProvider;
    this.getLanguageFromUseCaseProvider = getLanguageFromUseCaseProvider;
    this.getLanguageToUseCaseProvider = getLanguageToUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.fetchResultAdsUseCaseProvider = fetchResultAdsUseCaseProvider;
    this.getResultAdsUseCaseProvider = getResultAdsUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getInterstitialAdsUseCaseProvider = getInterstitialAdsUseCaseProvider;
    this.updateTranslateRequestUseCaseProvider = updateTranslateRequestUseCaseProvider;
    this.getDeepLTranslateUseCaseProvider = getDeepLTranslateUseCaseProvider;
    this.getYandexTranslateUseCaseProvider = getYandexTranslateUseCaseProvider;
    this.getNewBingTranslateUseCaseProvider = getNewBingTranslateUseCaseProvider;
    this.updateShowRateUsStatusUseCaseProvider = updateShowRateUsStatusUseCaseProvider;
  }

  @Override
  public ResultViewModel get() {
    // Arguments are evaluated left to right, so the RemoteConfig provider runs first and the
    // rate-us status updater runs last. An exception from any provider aborts the call before the
    // later providers run and before the view model exists. For example, if the ads-fetching
    // provider, the twelfth argument, throws, the eight providers after it are never called.
    return newInstance(remoteConfigProvider.get(), keywordCacheProvider.get(), getGoogleTranslateUseCaseProvider.get(), getCurrentSpeechTypeUseCaseProvider.get(), getSpeechStatusUseCaseProvider.get(), startSpeechUseCaseProvider.get(), releaseSpeechUseCaseProvider.get(), getVoiceByLanguageUseCaseProvider.get(), getLanguageFromUseCaseProvider.get(), getLanguageToUseCaseProvider.get(), localConfigProvider.get(), fetchResultAdsUseCaseProvider.get(), getResultAdsUseCaseProvider.get(), getBillingStatusUseCaseProvider.get(), getInterstitialAdsUseCaseProvider.get(), updateTranslateRequestUseCaseProvider.get(), getDeepLTranslateUseCaseProvider.get(), getYandexTranslateUseCaseProvider.get(), getNewBingTranslateUseCaseProvider.get(), updateShowRateUsStatusUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. Each call returns a new factory, unlike the create
   * methods of the dependency-free factories, which return one shared instance.
   */
  public static ResultViewModel_Factory create(
      Provider<RemoteConfig> remoteConfigProvider, Provider<KeywordCache> keywordCacheProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<GetCurrentSpeechTypeUseCase> getCurrentSpeechTypeUseCaseProvider,
      Provider<GetSpeechStatusUseCase> getSpeechStatusUseCaseProvider,
      Provider<StartSpeechUseCase> startSpeechUseCaseProvider,
      Provider<ReleaseSpeechUseCase> releaseSpeechUseCaseProvider,
      Provider<GetVoiceByLanguageUseCase> getVoiceByLanguageUseCaseProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<FetchResultAdsUseCase> fetchResultAdsUseCaseProvider,
      Provider<GetResultAdsUseCase> getResultAdsUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetInterstitialAdsUseCase> getInterstitialAdsUseCaseProvider,
      Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider,
      Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider,
      Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider,
      Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    return new ResultViewModel_Factory(remoteConfigProvider, keywordCacheProvider, getGoogleTranslateUseCaseProvider, getCurrentSpeechTypeUseCaseProvider, getSpeechStatusUseCaseProvider, startSpeechUseCaseProvider, releaseSpeechUseCaseProvider, getVoiceByLanguageUseCaseProvider, getLanguageFromUseCaseProvider, getLanguageToUseCaseProvider, localConfigProvider, fetchResultAdsUseCaseProvider, getResultAdsUseCaseProvider, getBillingStatusUseCaseProvider, getInterstitialAdsUseCaseProvider, updateTranslateRequestUseCaseProvider, getDeepLTranslateUseCaseProvider, getYandexTranslateUseCaseProvider, getNewBingTranslateUseCaseProvider, updateShowRateUsStatusUseCaseProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding the instances can build a
   * ResultViewModel without providers. It does nothing beyond passing the twenty arguments, in the
   * same order, to the constructor.
   */
  public static ResultViewModel newInstance(RemoteConfig remoteConfig, KeywordCache keywordCache,
      GetGoogleTranslateUseCase getGoogleTranslateUseCase,
      GetCurrentSpeechTypeUseCase getCurrentSpeechTypeUseCase,
      GetSpeechStatusUseCase getSpeechStatusUseCase, StartSpeechUseCase startSpeechUseCase,
      ReleaseSpeechUseCase releaseSpeechUseCase,
      GetVoiceByLanguageUseCase getVoiceByLanguageUseCase,
      GetLanguageFromUseCase getLanguageFromUseCase, GetLanguageToUseCase getLanguageToUseCase,
      LocalConfig localConfig, FetchResultAdsUseCase fetchResultAdsUseCase,
      GetResultAdsUseCase getResultAdsUseCase, GetBillingStatusUseCase getBillingStatusUseCase,
      GetInterstitialAdsUseCase getInterstitialAdsUseCase,
      UpdateTranslateRequestUseCase updateTranslateRequestUseCase,
      GetDeepLTranslateUseCase getDeepLTranslateUseCase,
      GetYandexTranslateUseCase getYandexTranslateUseCase,
      GetNewBingTranslateUseCase getNewBingTranslateUseCase,
      UpdateShowRateUsStatusUseCase updateShowRateUsStatusUseCase) {
    return new ResultViewModel(remoteConfig, keywordCache, getGoogleTranslateUseCase, getCurrentSpeechTypeUseCase, getSpeechStatusUseCase, startSpeechUseCase, releaseSpeechUseCase, getVoiceByLanguageUseCase, getLanguageFromUseCase, getLanguageToUseCase, localConfig, fetchResultAdsUseCase, getResultAdsUseCase, getBillingStatusUseCase, getInterstitialAdsUseCase, updateTranslateRequestUseCase, getDeepLTranslateUseCase, getYandexTranslateUseCase, getNewBingTranslateUseCase, updateShowRateUsStatusUseCase);
  }
}
