/*
 * Supplies GetStorageImageUseCase instances built from a Context. create wraps a provider into a
 * factory, and get asks that provider for the Context each time it constructs a new use case.
 */
package com.gartevia.translatemaster.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStorageImageUseCase_Factory implements Factory<GetStorageImageUseCase> {
  private final Provider<Context> contextProvider;

  public GetStorageImageUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStorageImageUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetStorageImageUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetStorageImageUseCase_Factory(contextProvider);
  }

  public static GetStorageImageUseCase newInstance(Context context) {
    return new GetStorageImageUseCase(context);
  }
}
