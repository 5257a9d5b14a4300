/*
 * Exposes KeyModule.provide() to Dagger as a Factory of String. create() returns one shared
 * instance, built by the holder class on first use. get() and the static provide() both yield the
 * NavStartViewModel key after a non-null check.
 */
package com.solbedor.player.ui.nav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavStartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NavStartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NavStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
