/*
 * Registers QrScanViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * binds the injected instance into the view-model map under its fully qualified class name.
 * KeyModule adds that same name to the key set, so the two strings must match.
 */
package com.solbedor.player.ui.qrscan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QrScanViewModel_HiltModules {
  private QrScanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.solbedor.player.ui.qrscan.QrScanViewModel")
    public abstract ViewModel binds(QrScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solbedor.player.ui.qrscan.QrScanViewModel";
    }
  }
}
