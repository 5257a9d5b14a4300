/*
 * Builds QrScanViewModel for Dagger. get() obtains a ParseQrUseCase from the stored provider and
 * passes it to the constructor through newInstance. create() wraps a provider in a new factory.
 */
package com.solbedor.player.ui.qrscan;

import com.solbedor.player.domain.usecase.ParseQrUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrScanViewModel_Factory implements Factory<QrScanViewModel> {
  private final Provider<ParseQrUseCase> parseQrProvider;

  public QrScanViewModel_Factory(Provider<ParseQrUseCase> parseQrProvider) {
    this.parseQrProvider = parseQrProvider;
  }

  @Override
  public QrScanViewModel get() {
    // The use case is requested from the provider on every call; the factory keeps no instance of
    // its own.
    return newInstance(parseQrProvider.get());
  }

  public static QrScanViewModel_Factory create(Provider<ParseQrUseCase> parseQrProvider) {
    return new QrScanViewModel_Factory(parseQrProvider);
  }

  public static QrScanViewModel newInstance(ParseQrUseCase parseQr) {
    return new QrScanViewModel(parseQr);
  }
}
