/*
 * Registers SettingsViewModel through two Dagger multibindings. KeyModule adds its fully qualified
 * class name into a set of strings, and BindsModule puts the instance into a map of view models
 * keyed by that name.
 */
package com.gartevia.translatemaster.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key below.
      return "com.gartevia.translatemaster.presentation.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
