/*
 * Registers HomeViewModel with Hilt through two Dagger modules: KeyModule adds its fully qualified
 * name to a string set, and BindsModule puts HomeViewModel into a ViewModel map under that same
 * string, so both literals must stay identical.
 */
package com.gartevia.translatemaster.presentation.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translatemaster.presentation.home.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
