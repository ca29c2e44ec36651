/*
 * Registers UpgradeViewModel by its fully qualified name in two places: as a string in a Dagger
 * set of keys, and as the key under which the view model is bound into a map of ViewModel.
 */
package com.gartevia.translatemaster.widget.pro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpgradeViewModel_HiltModules {
  private UpgradeViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey text below.
      return "com.gartevia.translatemaster.widget.pro.UpgradeViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.widget.pro.UpgradeViewModel")
    public abstract ViewModel binds(UpgradeViewModel vm);
  }
}
