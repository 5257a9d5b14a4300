/*
 * Builds ManualEntryViewModel, which takes no dependencies, so get() and newInstance() both call
 * its no-argument constructor. create() returns one shared factory, which the holder class builds
 * on first use.
 */
package com.solbedor.player.ui.manualentry;

import dagger.internal.Factory;

public final class ManualEntryViewModel_Factory implements Factory<ManualEntryViewModel> {
  @Override
  public ManualEntryViewModel get() {
    return newInstance();
  }

  public static ManualEntryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManualEntryViewModel newInstance() {
    return new ManualEntryViewModel();
  }

  private static final class InstanceHolder {
    private static final ManualEntryViewModel_Factory INSTANCE = new ManualEntryViewModel_Factory();
  }
}
