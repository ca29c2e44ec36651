/*
 * Registers PhotoViewModel with Hilt in the same two parts as the item view model. BindsModule
 * maps the class name string to the instance as a ViewModel, and KeyModule adds that string to a
 * set of keys.
 */
package com.gartevia.translatemaster.presentation.photo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhotoViewModel_HiltModules {
  private PhotoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.photo.PhotoViewModel")
    public abstract ViewModel binds(PhotoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds, or the key set and the view model map no longer line
      // up.
      return "com.gartevia.translatemaster.presentation.photo.PhotoViewModel";
    }
  }
}
