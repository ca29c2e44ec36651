/*
 * Builds a new GetVoiceUseCase on each get() call from the VoiceRepository its provider returns;
 * the factory stores only that provider, and newInstance lets a caller holding a repository
 * construct the use case directly.
 */
package com.gartevia.translatemaster.domain.usecase.voice;

import com.gartevia.translatemaster.data.db.VoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceUseCase_Factory implements Factory<GetVoiceUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public GetVoiceUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceUseCase_Factory create(Provider<VoiceRepository> repositoryProvider) {
    return new GetVoiceUseCase_Factory(repositoryProvider);
  }

  public static GetVoiceUseCase newInstance(VoiceRepository repository) {
    return new GetVoiceUseCase(repository);
  }
}
