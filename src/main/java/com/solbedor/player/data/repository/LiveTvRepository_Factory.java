/*
 * Creates a LiveTvRepository for Dagger, fetching an XtreamApi from the held provider on every get
 * and passing it straight to the repository constructor.
 */
package com.solbedor.player.data.repository;

import com.solbedor.player.data.api.XtreamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTvRepository_Factory implements Factory<LiveTvRepository> {
  private final Provider<XtreamApi> apiProvider;

  public LiveTvRepository_Factory(Provider<XtreamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LiveTvRepository get() {
    return newInstance(apiProvider.get());
  }

  public static LiveTvRepository_Factory create(Provider<XtreamApi> apiProvider) {
    return new LiveTvRepository_Factory(apiProvider);
  }

  /**
   * Constructs directly from a ready API instance, with no provider lookup.
   */
  public static LiveTvRepository newInstance(XtreamApi api) {
    return new LiveTvRepository(api);
  }
}
