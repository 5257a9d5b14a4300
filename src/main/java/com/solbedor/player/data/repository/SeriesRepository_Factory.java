/*
 * Hands Dagger a SeriesRepository: get asks the stored XtreamApi provider for an instance and
 * passes it to newInstance, which calls the constructor.
 */
package com.solbedor.player.data.repository;

import com.solbedor.player.data.api.XtreamApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesRepository_Factory implements Factory<SeriesRepository> {
  private final Provider<XtreamApi> apiProvider;

  public SeriesRepository_Factory(Provider<XtreamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SeriesRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * A plain wrapper over the constructor with no caching, so each call yields a separate factory.
   */
  public static SeriesRepository_Factory create(Provider<XtreamApi> apiProvider) {
    return new SeriesRepository_Factory(apiProvider);
  }

  public static SeriesRepository newInstance(XtreamApi api) {
    return new SeriesRepository(api);
  }
}
