/*
 * Exposes KeyModule.provide() to Dagger as a Factory of String. create() returns a single
 * instance, built lazily by the holder class. get() and the static provide() both return the
 * QrScanViewModel key after a non-null check.
 */
package com.solbedor.player.ui.qrscan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QrScanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QrScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
