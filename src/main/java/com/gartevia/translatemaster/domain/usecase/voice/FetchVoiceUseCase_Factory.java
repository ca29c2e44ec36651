/*
 * Builds FetchVoiceUseCase objects from a provider of VoiceManager. get() asks the provider for a
 * VoiceManager on every call and passes it to newInstance, so each call returns a new use case,
 * while create() only wraps the provider without resolving it.
 */
package com.gartevia.translatemaster.domain.usecase.voice;

import com.gartevia.translatemaster.core.voice.VoiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchVoiceUseCase_Factory implements Factory<FetchVoiceUseCase> {
  private final Provider<VoiceManager> voiceManagerProvider;

  public FetchVoiceUseCase_Factory(Provider<VoiceManager> voiceManagerProvider) {
    this.voiceManagerProvider = voiceManagerProvider;
  }

  @Override
  public FetchVoiceUseCase get() {
    return newInstance(voiceManagerProvider.get());
  }

  public static FetchVoiceUseCase_Factory create(Provider<VoiceManager> voiceManagerProvider) {
    return new FetchVoiceUseCase_Factory(voiceManagerProvider);
  }

  public static FetchVoiceUseCase newInstance(VoiceManager voiceManager) {
    return new FetchVoiceUseCase(voiceManager);
  }
}
