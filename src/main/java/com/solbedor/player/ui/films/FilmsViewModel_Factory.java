/*
 * Supplies FilmsViewModel instances to Dagger; each get resolves an AccountRepository and then a
 * VodRepository from the stored providers and passes both to the constructor through newInstance.
 */
package com.solbedor.player.ui.films;

import com.solbedor.player.data.repository.AccountRepository;
import com.solbedor.player.data.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilmsViewModel_Factory implements Factory<FilmsViewModel> {
  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<VodRepository> vodRepoProvider;

  public FilmsViewModel_Factory(Provider<AccountRepository> accountRepoProvider,
      Provider<VodRepository> vodRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.vodRepoProvider = vodRepoProvider;
  }

  @Override
  public FilmsViewModel get() {
    // Unlike the detail view model, no SavedStateHandle is taken, so only the two repositories are
    // resolved, and a new view model object is built on each call.
    return newInstance(accountRepoProvider.get(), vodRepoProvider.get());
  }

  public static FilmsViewModel_Factory create(Provider<AccountRepository> accountRepoProvider,
      Provider<VodRepository> vodRepoProvider) {
    return new FilmsViewModel_Factory(accountRepoProvider, vodRepoProvider);
  }

  public static FilmsViewModel newInstance(AccountRepository accountRepo, VodRepository vodRepo) {
    return new FilmsViewModel(accountRepo, vodRepo);
  }
}
