/*
 * Builds the application-wide Dagger component through a component manager and injects the
 * application's members from it at the start of onCreate, before the base Application's onCreate
 * runs. The supplier captures this instance for the application context module and is called only
 * when the manager needs the component; the injected flag limits injection to one pass.
 */
package com.solbedor.player;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link LumenApp}: builds the singleton component and injects the application from it.
 */
public abstract class Hilt_LumenApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so any later call to hiltInternalInject skips injection.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLumenApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LumenApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so injected fields are ready for anything reached from
    // the base onCreate.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((LumenApp_GeneratedInjector) generatedComponent()).injectLumenApp(UnsafeCasts.<LumenApp>unsafeCast(this));
    }
  }
}
