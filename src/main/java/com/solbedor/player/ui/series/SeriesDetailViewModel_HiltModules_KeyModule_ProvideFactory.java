/*
 * Wraps KeyModule.provide() as a Factory of String for Dagger. get() and the static provide() both
 * return the SeriesDetailViewModel key, and create() hands out one instance that the holder class
 * builds on first use.
 */
package com.solbedor.player.ui.series;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; with a constant string it
    // returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(SeriesDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeriesDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
