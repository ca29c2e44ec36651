/*
 * Supplies GetVoiceByLanguageUseCase instances built around a VoiceRepository taken from a
 * provider, with create() wrapping the provider and newInstance doing the construction.
 */
package com.gartevia.translatemaster.domain.usecase.voice;

import com.gartevia.translatemaster.data.db.VoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceByLanguageUseCase_Factory implements Factory<GetVoiceByLanguageUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public GetVoiceByLanguageUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceByLanguageUseCase get() {
    // The repository is obtained here rather than in the constructor, so it is not resolved until
    // a use case is actually requested, and each request yields a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceByLanguageUseCase_Factory create(
      Provider<VoiceRepository> repositoryProvider) {
    return new GetVoiceByLanguageUseCase_Factory(repositoryProvider);
  }

  public static GetVoiceByLanguageUseCase newInstance(VoiceRepository repository) {
    return new GetVoiceByLanguageUseCase(repository);
  }
}
