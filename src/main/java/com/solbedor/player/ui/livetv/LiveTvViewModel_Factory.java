/*
 * Builds LiveTvViewModel objects for Dagger. get() takes one AccountRepository and one
 * LiveTvRepository from the stored providers and passes them to the constructor through
 * newInstance. create() wraps two providers in a new factory, and newInstance builds the view
 * model from repositories the caller already holds.
 */
package com.solbedor.player.ui.livetv;

import com.solbedor.player.data.repository.AccountRepository;
import com.solbedor.player.data.repository.LiveTvRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTvViewModel_Factory implements Factory<LiveTvViewModel> {
  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<LiveTvRepository> liveRepoProvider;

  public LiveTvViewModel_Factory(Provider<AccountRepository> accountRepoProvider,
      Provider<LiveTvRepository> liveRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.liveRepoProvider = liveRepoProvider;
  }

  @Override
  public LiveTvViewModel get() {
    // The providers are queried on every call in the order the constructor expects: account
    // repository, then live TV repository.
    return newInstance(accountRepoProvider.get(), liveRepoProvider.get());
  }

  public static LiveTvViewModel_Factory create(Provider<AccountRepository> accountRepoProvider,
      Provider<LiveTvRepository> liveRepoProvider) {
    return new LiveTvViewModel_Factory(accountRepoProvider, liveRepoProvider);
  }

  public static LiveTvViewModel newInstance(AccountRepository accountRepo,
      LiveTvRepository liveRepo) {
    return new LiveTvViewModel(accountRepo, liveRepo);
  }
}
