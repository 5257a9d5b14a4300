/*
 * Wraps KeyModule.provide() as a Factory of String for Dagger. get() and the static provide() both
 * return the ManualEntryViewModel key, and create() returns a single lazily built instance.
 */
package com.solbedor.player.ui.manualentry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManualEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; with a constant string it
    // simply passes the value through.
    return Preconditions.checkNotNullFromProvides(ManualEntryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManualEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
