/*
 * Exposes KeyModule.provide() to Dagger as a Factory of String. create() hands out one shared
 * instance, built by the holder class the first time it is used. get() and the static provide()
 * both return the LiveTvViewModel key after a non-null check.
 */
package com.solbedor.player.ui.livetv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveTvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveTvViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveTvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTvViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
