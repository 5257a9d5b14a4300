/*
 * Registers SeriesDetailViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the injected instance into the view-model map under its fully qualified class
 * name. KeyModule contributes that same name to the key set, so both strings must stay identical
 * for the entry to be found.
 */
package com.solbedor.player.ui.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeriesDetailViewModel_HiltModules {
  private SeriesDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.series.SeriesDetailViewModel")
    public abstract ViewModel binds(SeriesDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solbedor.player.ui.series.SeriesDetailViewModel";
    }
  }
}
