package com.solbedor.player;

/**
 * Performs members injection on {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC, so MainActivity receives activity-scoped and inherited bindings.
   */
  void injectMainActivity(MainActivity mainActivity);
}
