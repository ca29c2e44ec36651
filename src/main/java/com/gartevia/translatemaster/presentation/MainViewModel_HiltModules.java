/*
 * Registers MainViewModel with Hilt twice. BindsModule puts it into a ViewModel map keyed by its
 * class name, and KeyModule adds that same name to a set of strings.
 */
package com.gartevia.translatemaster.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's returned string exactly, or the key set and the view model
     * map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translatemaster.presentation.MainViewModel";
    }
  }
}
