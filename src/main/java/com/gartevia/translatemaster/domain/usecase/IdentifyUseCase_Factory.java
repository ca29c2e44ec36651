/*
 * Supplies IdentifyUseCase, which needs no dependencies. create therefore hands out one shared
 * factory held in a lazily loaded holder class, while get still builds a new use case on each
 * call.
 */
package com.gartevia.translatemaster.domain.usecase;

import dagger.internal.Factory;

public final class IdentifyUseCase_Factory implements Factory<IdentifyUseCase> {
  @Override
  public IdentifyUseCase get() {
    return newInstance();
  }

  public static IdentifyUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdentifyUseCase newInstance() {
    return new IdentifyUseCase();
  }

  private static final class InstanceHolder {
    private static final IdentifyUseCase_Factory INSTANCE = new IdentifyUseCase_Factory();
  }
}
