/*
 * Builds SeriesViewModel for Dagger. get() takes one AccountRepository and one SeriesRepository
 * from the stored providers and passes them to the constructor through newInstance. create() wraps
 * two providers in a new factory, and newInstance builds the view model from repositories the
 * caller already holds.
 */
package com.solbedor.player.ui.series;

import com.solbedor.player.data.repository.AccountRepository;
import com.solbedor.player.data.repository.SeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<SeriesRepository> seriesRepoProvider;

  public SeriesViewModel_Factory(Provider<AccountRepository> accountRepoProvider,
      Provider<SeriesRepository> seriesRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.seriesRepoProvider = seriesRepoProvider;
  }

  @Override
  public SeriesViewModel get() {
    // Both providers are queried on every call, in constructor order: account repository first,
    // then series repository.
    return newInstance(accountRepoProvider.get(), seriesRepoProvider.get());
  }

  public static SeriesViewModel_Factory create(Provider<AccountRepository> accountRepoProvider,
      Provider<SeriesRepository> seriesRepoProvider) {
    return new SeriesViewModel_Factory(accountRepoProvider, seriesRepoProvider);
  }

  public static SeriesViewModel newInstance(AccountRepository accountRepo,
      SeriesRepository seriesRepo) {
    return new SeriesViewModel(accountRepo, seriesRepo);
  }
}
