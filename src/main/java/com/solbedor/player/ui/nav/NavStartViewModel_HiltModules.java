/*
 * Registers NavStartViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the injected instance into the view-model map, keyed by its fully qualified
 * class name. KeyModule adds the same name to the key set, so both strings must stay identical.
 */
package com.solbedor.player.ui.nav;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavStartViewModel_HiltModules {
  private NavStartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.nav.NavStartViewModel")
    public abstract ViewModel binds(NavStartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solbedor.player.ui.nav.NavStartViewModel";
    }
  }
}
