/*
 * Registers LiveTvViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the injected instance into the view-model map, keyed by its fully qualified class name.
 * KeyModule adds that same name to the key set, so the two strings must stay identical.
 */
package com.solbedor.player.ui.livetv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveTvViewModel_HiltModules {
  private LiveTvViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.livetv.LiveTvViewModel")
    public abstract ViewModel binds(LiveTvViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solbedor.player.ui.livetv.LiveTvViewModel";
    }
  }
}
