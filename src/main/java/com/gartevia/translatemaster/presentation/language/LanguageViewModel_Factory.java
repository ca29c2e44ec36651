/*
 * Builds LanguageViewModel instances for dependency injection from seven providers covering local
 * config and the get and update use cases for the from, to and OCR languages. create wraps
 * providers in a factory, get resolves each provider and passes the results to newInstance, and
 * newInstance calls the LanguageViewModel constructor directly. Only the final provider references
 * are kept as state, and the dependency order must stay the same across every signature and the
 * constructor call.
 */
package com.gartevia.translatemaster.presentation.language;

import com.gartevia.translatemaster.core.config.LocalConfig;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageFromUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageOcrUseCase;
import com.gartevia.translatemaster.domain.usecase.language.GetLanguageToUseCase;
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageFromUseCase;
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageOcrUseCase;
import com.gartevia.translatemaster.domain.usecase.language.UpdateLanguageToUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it can stand in for a Provider<LanguageViewModel>; every get call yields a
 * new LanguageViewModel.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  /**
   * Held unresolved so each dependency is requested only when get runs, and requested anew on each
   * call.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider;

  private final Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider;

  private final Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider;

  private final Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider;

  private final Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider;

  private final Provider<UpdateLanguageOcrUseCase> updateLanguageOcrUseCaseProvider;

  /**
   * Stores references without checking them; a null provider fails with a NullPointerException on
   * the first get instead.
   */
  public LanguageViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider,
      Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider,
      Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider,
      Provider<UpdateLanguageOcrUseCase> updateLanguageOcrUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getLanguageFromUseCaseProvider = getLanguageFromUseCaseProvider;
    this.getLanguageToUseCaseProvider = getLanguageToUseCaseProvider;
    this.getLanguageOcrUseCaseProvider = getLanguageOcrUseCaseProvider;
    this.updateLanguageFromUseCaseProvider = updateLanguageFromUseCaseProvider;
    this.updateLanguageToUseCaseProvider = updateLanguageToUseCaseProvider;
    this.updateLanguageOcrUseCaseProvider = updateLanguageOcrUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // The providers are queried left to right, local config first and the OCR update use case
    // last; an exception from one stops the build and skips the rest.
    return newInstance(localConfigProvider.get(), getLanguageFromUseCaseProvider.get(), getLanguageToUseCaseProvider.get(), getLanguageOcrUseCaseProvider.get(), updateLanguageFromUseCaseProvider.get(), updateLanguageToUseCaseProvider.get(), updateLanguageOcrUseCaseProvider.get());
  }

  /**
   * Static shortcut returning a new factory around exactly the given providers.
   */
  public static LanguageViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetLanguageFromUseCase> getLanguageFromUseCaseProvider,
      Provider<GetLanguageToUseCase> getLanguageToUseCaseProvider,
      Provider<GetLanguageOcrUseCase> getLanguageOcrUseCaseProvider,
      Provider<UpdateLanguageFromUseCase> updateLanguageFromUseCaseProvider,
      Provider<UpdateLanguageToUseCase> updateLanguageToUseCaseProvider,
      Provider<UpdateLanguageOcrUseCase> updateLanguageOcrUseCaseProvider) {
    return new LanguageViewModel_Factory(localConfigProvider, getLanguageFromUseCaseProvider, getLanguageToUseCaseProvider, getLanguageOcrUseCaseProvider, updateLanguageFromUseCaseProvider, updateLanguageToUseCaseProvider, updateLanguageOcrUseCaseProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build a LanguageViewModel without
   * providers; get uses it too, so it is the only call to the constructor.
   */
  public static LanguageViewModel newInstance(LocalConfig localConfig,
      GetLanguageFromUseCase getLanguageFromUseCase, GetLanguageToUseCase getLanguageToUseCase,
      GetLanguageOcrUseCase getLanguageOcrUseCase,
      UpdateLanguageFromUseCase updateLanguageFromUseCase,
      UpdateLanguageToUseCase updateLanguageToUseCase,
      UpdateLanguageOcrUseCase updateLanguageOcrUseCase) {
    // Passed by position; the seven types are all distinct, so a swap of two arguments would
    // change the types passed.
    return new LanguageViewModel(localConfig, getLanguageFromUseCase, getLanguageToUseCase, getLanguageOcrUseCase, updateLanguageFromUseCase, updateLanguageToUseCase, updateLanguageOcrUseCase);
  }
}
