/*
 * Registers PhotoResultItemViewModel with Hilt in two parts. BindsModule puts the instance into a
 * map of ViewModel keyed by the class name string, and KeyModule adds that same string to a set of
 * keys.
 */
package com.gartevia.translatemaster.presentation.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotoResultItemViewModel_HiltModules {
  private PhotoResultItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide character for character, or the
     * key set and the map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.photo.PhotoResultItemViewModel")
    public abstract ViewModel binds(PhotoResultItemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translatemaster.presentation.photo.PhotoResultItemViewModel";
    }
  }
}
