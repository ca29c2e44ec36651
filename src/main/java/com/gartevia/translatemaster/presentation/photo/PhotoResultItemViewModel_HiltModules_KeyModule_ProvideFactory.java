/*
 * Wraps KeyModule.provide as a Dagger Factory for the view model key string and shares one
 * stateless factory instance through a lazy holder.
 */
package com.gartevia.translatemaster.presentation.photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(PhotoResultItemViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
