/*
 * Registers ManualEntryViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds the injected instance into the view-model map under its fully qualified class
 * name. KeyModule contributes that same name to the key set, so the two strings must match exactly
 * for the entry to be found.
 */
package com.solbedor.player.ui.manualentry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManualEntryViewModel_HiltModules {
  private ManualEntryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.manualentry.ManualEntryViewModel")
    public abstract ViewModel binds(ManualEntryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solbedor.player.ui.manualentry.ManualEntryViewModel";
    }
  }
}
