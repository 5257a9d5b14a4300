/*
 * Produces VodRepository objects for Dagger; each get resolves one XtreamApi from the stored
 * provider and constructs a new repository around it.
 */
package com.solbedor.player.data.repository;

import com.solbedor.player.data.api.XtreamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodRepository_Factory implements Factory<VodRepository> {
  private final Provider<XtreamApi> apiProvider;

  public VodRepository_Factory(Provider<XtreamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodRepository get() {
    // The API is looked up at call time, not when the factory is built, so the provider's own
    // binding decides which API instance each repository gets.
    return newInstance(apiProvider.get());
  }

  public static VodRepository_Factory create(Provider<XtreamApi> apiProvider) {
    return new VodRepository_Factory(apiProvider);
  }

  public static VodRepository newInstance(XtreamApi api) {
    return new VodRepository(api);
  }
}
