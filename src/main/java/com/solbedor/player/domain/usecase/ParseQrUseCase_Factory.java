/*
 * Supplies ParseQrUseCase instances to Dagger, resolving a Moshi instance from the held provider
 * on each get and passing it to the use case constructor.
 */
package com.solbedor.player.domain.usecase;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseQrUseCase_Factory implements Factory<ParseQrUseCase> {
  private final Provider<Moshi> moshiProvider;

  public ParseQrUseCase_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ParseQrUseCase get() {
    return newInstance(moshiProvider.get());
  }

  public static ParseQrUseCase_Factory create(Provider<Moshi> moshiProvider) {
    return new ParseQrUseCase_Factory(moshiProvider);
  }

  /**
   * Used when a Moshi is already at hand; builds the use case without touching any provider.
   */
  public static ParseQrUseCase newInstance(Moshi moshi) {
    return new ParseQrUseCase(moshi);
  }
}
