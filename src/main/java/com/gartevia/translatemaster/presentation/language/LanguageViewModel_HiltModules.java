/*
 * Registers LanguageViewModel with Hilt through two Dagger modules: KeyModule contributes its
 * fully qualified class name to a string set, and BindsModule adds LanguageViewModel to a
 * ViewModel map keyed by that same string, so the two literals must match exactly.
 */
package com.gartevia.translatemaster.presentation.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translatemaster.presentation.language.LanguageViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translatemaster.presentation.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel vm);
  }
}
