/*
 * Constructs UpdateVoiceUseCase from a VoiceRepository provider. The provider is held unresolved
 * until get(), which fetches a repository and builds a fresh use case through newInstance; whether
 * repositories are shared across calls is up to the provider.
 */
package com.gartevia.translatemaster.domain.usecase.voice;

import com.gartevia.translatemaster.data.db.VoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateVoiceUseCase_Factory implements Factory<UpdateVoiceUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public UpdateVoiceUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateVoiceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static UpdateVoiceUseCase_Factory create(Provider<VoiceRepository> repositoryProvider) {
    return new UpdateVoiceUseCase_Factory(repositoryProvider);
  }

  public static UpdateVoiceUseCase newInstance(VoiceRepository repository) {
    return new UpdateVoiceUseCase(repository);
  }
}
