/*
 * Registers FilmsViewModel with Hilt through two modules keyed by the fully qualified class name.
 * BindsModule maps the injected view model into the Hilt map as a ViewModel, and KeyModule adds
 * the name to the key set.
 */
package com.solbedor.player.ui.films;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilmsViewModel_HiltModules {
  private FilmsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.films.FilmsViewModel")
    public abstract ViewModel binds(FilmsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds above so the key set and the map agree.
      return "com.solbedor.player.ui.films.FilmsViewModel";
    }
  }
}
