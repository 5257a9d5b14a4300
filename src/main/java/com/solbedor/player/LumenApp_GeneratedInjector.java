package com.solbedor.player;

/**
 * Performs members injection on {@link LumenApp}.
 */
public interface LumenApp_GeneratedInjector {
  /**
   * The singleton component implements this, so the application's injected fields are filled from
   * the singleton graph.
   */
  void injectLumenApp(LumenApp application);
}
