/*
 * Produces LoadVoiceListUseCase objects from a VoiceListApi. get() resolves the provider each time
 * and forwards the result to newInstance, which calls the constructor; create() is the static way
 * to wrap a provider, and no instance is cached between calls.
 */
package com.gartevia.translatemaster.domain.usecase.voice;

import com.gartevia.translatemaster.data.api.VoiceListApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadVoiceListUseCase_Factory implements Factory<LoadVoiceListUseCase> {
  private final Provider<VoiceListApi> voiceListApiProvider;

  public LoadVoiceListUseCase_Factory(Provider<VoiceListApi> voiceListApiProvider) {
    this.voiceListApiProvider = voiceListApiProvider;
  }

  @Override
  public LoadVoiceListUseCase get() {
    return newInstance(voiceListApiProvider.get());
  }

  public static LoadVoiceListUseCase_Factory create(Provider<VoiceListApi> voiceListApiProvider) {
    return new LoadVoiceListUseCase_Factory(voiceListApiProvider);
  }

  public static LoadVoiceListUseCase newInstance(VoiceListApi voiceListApi) {
    return new LoadVoiceListUseCase(voiceListApi);
  }
}
