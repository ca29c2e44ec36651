/*
 * Creates PhotoViewModel objects for Dagger from twelve dependency providers. The constructor and
 * create only store the providers, and nothing is resolved until get. get calls each provider
 * once, in field order, and passes the results to newInstance, which is the only place the
 * PhotoViewModel constructor is called. Because the factory holds providers rather than values,
 * whether two view models share a dependency depends on how that provider is scoped, not on this
 * class.
 */
package com.gartevia.translatemaster.presentation.photo;

import com.gartevia.translatemaster.core.cache.KeywordCache;
import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.domain.usecase.GetStorageImageUseCase;
import com.gartevia.translatemaster.domain.usecase.IdentifyUseCase;
import com.gartevia.translatemaster.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageOcrUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetDeepLTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetGoogleTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetNewBingTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.GetYandexTranslateUseCase;
import com.gartevia.translatemaster.domain.usecase.translate.UpdateTranslateRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoViewModel_Factory implements Factory<PhotoViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up on every get
   * call, not when the factory is built.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider;

  private final Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider;

  private final Provider<GetStorageImageUseCase> getStorageImageUseCaseProvider;

  private final Provider<IdentifyUseCase> identifyUseCaseProvider;

  /**
   * The Google, DeepL, Yandex and NewBing translation use cases come from separate providers, so
   * every get resolves all four.
   */
  private final Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider;

  private final Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider;

  private final Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider;

  private final Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider;

  /**
   * The keyword cache is obtained through a provider like the use cases. Whether each view model
   * gets the same cache object is decided by that provider's scope.
   */
  private final Provider<KeywordCache> keywordCacheProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider shows up only as a
   * NullPointerException on the first get call.
   */
  public PhotoViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<GetStorageImageUseCase> getStorageImageUseCaseProvider,
      Provider<IdentifyUseCase> identifyUseCaseProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider,
      Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider,
      Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider,
      Provider<KeywordCache> keywordCacheProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider) {
    // Each parameter has a distinct Provider type, so swapping two arguments at a call site fails
    // to compile instead of silently mixing up dependencies.
    this.localConfigProvider = localConfigProvider;
    this.getLanguageOcrUseCaseProvider = getLanguageOcrUseCaseProvider;
    this.getLanguageToUseCaseProvider = getLanguageToUseCaseProvider;
    this.getStorageImageUseCaseProvider = getStorageImageUseCaseProvider;
    this.identifyUseCaseProvider = identifyUseCaseProvider;
    this.getGoogleTranslateUseCaseProvider = getGoogleTranslateUseCaseProvider;
    this.updateTranslateRequestUseCaseProvider = updateTranslateRequestUseCaseProvider;
    this.getDeepLTranslateUseCaseProvider = getDeepLTranslateUseCaseProvider;
    this.getYandexTranslateUseCaseProvider = getYandexTranslateUseCaseProvider;
    this.keywordCacheProvider = keywordCacheProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getNewBingTranslateUseCaseProvider = getNewBingTranslateUseCaseProvider;
  }

  @Override
  public PhotoViewModel get() {
    // Java evaluates the arguments left to right, so local config is resolved first and the
    // NewBing use case last. If any provider throws, the providers after it are not called and no
    // view model is created.
    return newInstance(localConfigProvider.get(), getLanguageOcrUseCaseProvider.get(), getLanguageToUseCaseProvider.get(), getStorageImageUseCaseProvider.get(), identifyUseCaseProvider.get(), getGoogleTranslateUseCaseProvider.get(), updateTranslateRequestUseCaseProvider.get(), getDeepLTranslateUseCaseProvider.get(), getYandexTranslateUseCaseProvider.get(), keywordCacheProvider.get(), getBillingStatusUseCaseProvider.get(), getNewBingTranslateUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. Unlike the dependency-free factories in this package,
   * each call returns a new factory, because callers pass their own providers.
   */
  public static PhotoViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<GetStorageImageUseCase> getStorageImageUseCaseProvider,
      Provider<IdentifyUseCase> identifyUseCaseProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<UpdateTranslateRequestUseCase> updateTranslateRequestUseCaseProvider,
      Provider<GetDeepLTranslateUseCase> getDeepLTranslateUseCaseProvider,
      Provider<GetYandexTranslateUseCase> getYandexTranslateUseCaseProvider,
      Provider<KeywordCache> keywordCacheProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetNewBingTranslateUseCase> getNewBingTranslateUseCaseProvider) {
    return new PhotoViewModel_Factory(localConfigProvider, getLanguageOcrUseCaseProvider, getLanguageToUseCaseProvider, getStorageImageUseCaseProvider, identifyUseCaseProvider, getGoogleTranslateUseCaseProvider, updateTranslateRequestUseCaseProvider, getDeepLTranslateUseCaseProvider, getYandexTranslateUseCaseProvider, keywordCacheProvider, getBillingStatusUseCaseProvider, getNewBingTranslateUseCaseProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved, with no providers
   * involved. It passes the twelve arguments to the PhotoViewModel constructor in the same order.
   */
  public static PhotoViewModel newInstance(LocalConfig localConfig,
      GetLanguageOcrUseCase getLanguageOcrUseCase, GetLanguageToUseCase getLanguageToUseCase,
      GetStorageImageUseCase getStorageImageUseCase, IdentifyUseCase identifyUseCase,
      GetGoogleTranslateUseCase getGoogleTranslateUseCase,
      UpdateTranslateRequestUseCase updateTranslateRequestUseCase,
      GetDeepLTranslateUseCase getDeepLTranslateUseCase,
      GetYandexTranslateUseCase getYandexTranslateUseCase, KeywordCache keywordCache,
      GetBillingStatusUseCase getBillingStatusUseCase,
      GetNewBingTranslateUseCase getNewBingTranslateUseCase) {
    return new PhotoViewModel(localConfig, getLanguageOcrUseCase, getLanguageToUseCase, getStorageImageUseCase, identifyUseCase, getGoogleTranslateUseCase, updateTranslateRequestUseCase, getDeepLTranslateUseCase, getYandexTranslateUseCase, keywordCache, getBillingStatusUseCase, getNewBingTranslateUseCase);
  }
}
