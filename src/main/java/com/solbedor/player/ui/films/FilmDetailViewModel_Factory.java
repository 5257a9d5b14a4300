/*
 * Creates FilmDetailViewModel instances for Dagger from three providers: a SavedStateHandle, an
 * AccountRepository and a VodRepository. get resolves them in that order and passes them to
 * newInstance, which calls the constructor, while create simply wraps this factory's constructor.
 */
package com.solbedor.player.ui.films;

import androidx.lifecycle.SavedStateHandle;

import com.solbedor.player.data.repository.AccountRepository;
import com.solbedor.player.data.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilmDetailViewModel_Factory implements Factory<FilmDetailViewModel> {
  /**
   * Supplies the SavedStateHandle holding this view model's saved state; like the two repository
   * providers, it is resolved again on each get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<VodRepository> vodRepoProvider;

  public FilmDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepoProvider, Provider<VodRepository> vodRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.vodRepoProvider = vodRepoProvider;
  }

  @Override
  public FilmDetailViewModel get() {
    // The argument order matches newInstance's parameters: handle first, then the account
    // repository, then the VOD repository. The three types differ, so a swap fails to compile.
    return newInstance(savedStateHandleProvider.get(), accountRepoProvider.get(), vodRepoProvider.get());
  }

  public static FilmDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepoProvider, Provider<VodRepository> vodRepoProvider) {
    return new FilmDetailViewModel_Factory(savedStateHandleProvider, accountRepoProvider, vodRepoProvider);
  }

  public static FilmDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountRepository accountRepo, VodRepository vodRepo) {
    return new FilmDetailViewModel(savedStateHandle, accountRepo, vodRepo);
  }
}
