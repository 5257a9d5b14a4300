/*
 * Provides the FilmsViewModel key string as a Dagger Factory, delegating get and the static
 * provide to KeyModule.provide with a null check on the result.
 */
package com.solbedor.player.ui.films;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilmsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilmsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilmsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once on first access of the holder, giving all callers of create the same instance.
     */
    private static final FilmsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilmsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
