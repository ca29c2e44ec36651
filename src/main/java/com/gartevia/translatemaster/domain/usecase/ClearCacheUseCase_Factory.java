/*
 * Supplies ClearCacheUseCase instances to the dependency graph. get reads a Context from the
 * provider on each call and builds a new use case, while newInstance builds one from a Context
 * already in hand.
 */
package com.gartevia.translatemaster.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCacheUseCase_Factory implements Factory<ClearCacheUseCase> {
  private final Provider<Context> contextProvider;

  public ClearCacheUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearCacheUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static ClearCacheUseCase_Factory create(Provider<Context> contextProvider) {
    return new ClearCacheUseCase_Factory(contextProvider);
  }

  public static ClearCacheUseCase newInstance(Context context) {
    return new ClearCacheUseCase(context);
  }
}
