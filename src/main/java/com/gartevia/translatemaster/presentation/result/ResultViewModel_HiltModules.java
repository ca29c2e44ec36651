/*
 * Registers the result screen's view model through two Dagger multibindings. KeyModule adds its
 * fully qualified class name to a set of strings, and BindsModule puts the view model into a map
 * of ViewModel keyed by that same name.
 */
package com.gartevia.translatemaster.presentation.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResultViewModel_HiltModules {
  private ResultViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey text below, so the set entry and the map entry name the same
      // view model.
      return "com.gartevia.translatemaster.presentation.result.ResultViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.result.ResultViewModel")
    public abstract ViewModel binds(ResultViewModel vm);
  }
}
