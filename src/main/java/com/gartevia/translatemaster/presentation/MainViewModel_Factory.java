/*
 * Builds MainViewModel from thirteen providers: one LocalConfig and twelve use-case objects. The
 * constructor and create() only store the providers and resolve nothing. Only get() calls the
 * providers, taking one object from each in field order and passing them to newInstance.
 * newInstance calls the MainViewModel constructor directly, so a caller that already holds all
 * thirteen objects can skip the providers entirely.
 */
package com.gartevia.translatemaster.presentation;

import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.domain.usecase.GetShowRateUsStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.InitAppUseCase;
import com.gartevia.translatemaster.domain.usecase.UpdateShowRateUsStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.FetchSplashAdUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.GetSplashAdsUseCase;
import com.gartevia.translatemaster.domain.usecase.ads.UpdateLastSplashShowTimeUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetTranslateRequestUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.UpdateDeepLTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.UpdateYandexTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.voice.FetchVoiceUseCase;
import com.gartevia.translatemaster.domain.usecase.voice.GetVoiceUseCase;
import com.gartevia.translatemaster.domain.usecase.voice.UpdateVoiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * There is one provider per MainViewModel constructor parameter. Each is final and set once by
   * the constructor, so the factory keeps no other state and never holds a built object.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  private final Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider;

  private final Provider<FetchSplashAdUseCase> fetchSplashAdUseCaseProvider;

  private final Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider;

  private final Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider;

  private final Provider<GetVoiceUseCase> getVoiceUseCaseProvider;

  private final Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider;

  private final Provider<GetTranslateRequestUseCase> getTranslateRequestUseCaseProvider;

  private final Provider<UpdateDeepLTranslateUseCase> updateDeepLTranslateUseCaseProvider;

  private final Provider<UpdateYandexTranslateUseCase> updateYandexTranslateUseCaseProvider;

  private final Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider;

  private final Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider;

  /**
   * Stores the thirteen providers as given, without calling any of them and without null checks,
   * so a null provider only surfaces as a NullPointerException when get() dereferences it.
   */
  public MainViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<FetchSplashAdUseCase> fetchSplashAdUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider,
      Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider,
      Provider<GetVoiceUseCase> getVoiceUseCaseProvider,
      Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<GetTranslateRequestUseCase> getTranslateRequestUseCaseProvider,
      Provider<UpdateDeepLTranslateUseCase> updateDeepLTranslateUseCaseProvider,
      Provider<UpdateYandexTranslateUseCase> updateYandexTranslateUseCaseProvider,
      Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.initAppUseCaseProvider = initAppUseCaseProvider;
    this.getSplashAdsUseCaseProvider = getSplashAdsUseCaseProvider;
    this.fetchSplashAdUseCaseProvider = fetchSplashAdUseCaseProvider;
    this.updateLastSplashShowTimeUseCaseProvider = updateLastSplashShowTimeUseCaseProvider;
    this.fetchVoiceUseCaseProvider = fetchVoiceUseCaseProvider;
    this.getVoiceUseCaseProvider = getVoiceUseCaseProvider;
    this.updateVoiceUseCaseProvider = updateVoiceUseCaseProvider;
    this.getTranslateRequestUseCaseProvider = getTranslateRequestUseCaseProvider;
    this.updateDeepLTranslateUseCaseProvider = updateDeepLTranslateUseCaseProvider;
    this.updateYandexTranslateUseCaseProvider = updateYandexTranslateUseCaseProvider;
    this.getShowRateUsStatusUseCaseProvider = getShowRateUsStatusUseCaseProvider;
    this.updateShowRateUsStatusUseCaseProvider = updateShowRateUsStatusUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves every provider on each call, left to right in Java's argument evaluation order, so
    // two calls give two distinct MainViewModel objects, and whether their dependencies are shared
    // depends on the providers. If a provider throws, later providers are not asked and no view
    // model is built. For example, if the fifth provider throws, the first four objects have
    // already been obtained and are dropped.
    return newInstance(localConfigProvider.get(), initAppUseCaseProvider.get(), getSplashAdsUseCaseProvider.get(), fetchSplashAdUseCaseProvider.get(), updateLastSplashShowTimeUseCaseProvider.get(), fetchVoiceUseCaseProvider.get(), getVoiceUseCaseProvider.get(), updateVoiceUseCaseProvider.get(), getTranslateRequestUseCaseProvider.get(), updateDeepLTranslateUseCaseProvider.get(), updateYandexTranslateUseCaseProvider.get(), getShowRateUsStatusUseCaseProvider.get(), updateShowRateUsStatusUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. The arguments are forwarded positionally, but each has a
   * distinct type, so a swapped pair fails to compile rather than wiring the wrong object.
   */
  public static MainViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<FetchSplashAdUseCase> fetchSplashAdUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider,
      Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider,
      Provider<GetVoiceUseCase> getVoiceUseCaseProvider,
      Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<GetTranslateRequestUseCase> getTranslateRequestUseCaseProvider,
      Provider<UpdateDeepLTranslateUseCase> updateDeepLTranslateUseCaseProvider,
      Provider<UpdateYandexTranslateUseCase> updateYandexTranslateUseCaseProvider,
      Provider<GetShowRateUsStatusUseCase> getShowRateUsStatusUseCaseProvider,
      Provider<UpdateShowRateUsStatusUseCase> updateShowRateUsStatusUseCaseProvider) {
    // Returns a fresh factory each time; two factories made from the same providers behave alike
    // because they hold nothing else.
    return new MainViewModel_Factory(localConfigProvider, initAppUseCaseProvider, getSplashAdsUseCaseProvider, fetchSplashAdUseCaseProvider, updateLastSplashShowTimeUseCaseProvider, fetchVoiceUseCaseProvider, getVoiceUseCaseProvider, updateVoiceUseCaseProvider, getTranslateRequestUseCaseProvider, updateDeepLTranslateUseCaseProvider, updateYandexTranslateUseCaseProvider, getShowRateUsStatusUseCaseProvider, updateShowRateUsStatusUseCaseProvider);
  }

  /**
   * Takes already built objects and passes them to the MainViewModel constructor in the same
   * order, with no provider involved.
   */
  public static MainViewModel newInstance(LocalConfig localConfig, InitAppUseCase initAppUseCase,
      GetSplashAdsUseCase getSplashAdsUseCase, FetchSplashAdUseCase fetchSplashAdUseCase,
      UpdateLastSplashShowTimeUseCase updateLastSplashShowTimeUseCase,
      FetchVoiceUseCase fetchVoiceUseCase, GetVoiceUseCase getVoiceUseCase,
      UpdateVoiceUseCase updateVoiceUseCase, GetTranslateRequestUseCase getTranslateRequestUseCase,
      UpdateDeepLTranslateUseCase updateDeepLTranslateUseCase,
      UpdateYandexTranslateUseCase updateYandexTranslateUseCase,
      GetShowRateUsStatusUseCase getShowRateUsStatusUseCase,
      UpdateShowRateUsStatusUseCase updateShowRateUsStatusUseCase) {
    // Each call creates a new MainViewModel and nothing is cached here.
    return new MainViewModel(localConfig, initAppUseCase, getSplashAdsUseCase, fetchSplashAdUseCase, updateLastSplashShowTimeUseCase, fetchVoiceUseCase, getVoiceUseCase, updateVoiceUseCase, getTranslateRequestUseCase, updateDeepLTranslateUseCase, updateYandexTranslateUseCase, getShowRateUsStatusUseCase, updateShowRateUsStatusUseCase);
  }
}
