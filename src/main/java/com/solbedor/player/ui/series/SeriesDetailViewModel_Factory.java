/*
 * Builds SeriesDetailViewModel for Dagger from three providers. get() draws a SavedStateHandle, an
 * AccountRepository and a SeriesRepository, then passes them to the constructor through
 * newInstance. create() wraps the three providers in a new factory. newInstance builds the view
 * model from values the caller already holds.
 */
package com.solbedor.player.ui.series;

import androidx.lifecycle.SavedStateHandle;

import com.solbedor.player.data.repository.AccountRepository;
import com.solbedor.player.data.repository.SeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesDetailViewModel_Factory implements Factory<SeriesDetailViewModel> {
  /**
   * Supplies the SavedStateHandle given as the first constructor argument; Hilt's view-model
   * support provides this handle for the owning screen.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<SeriesRepository> seriesRepoProvider;

  public SeriesDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<SeriesRepository> seriesRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.seriesRepoProvider = seriesRepoProvider;
  }

  @Override
  public SeriesDetailViewModel get() {
    // The order must match the constructor's parameters: handle, account repository, series
    // repository. Each provider is queried again on every call.
    return newInstance(savedStateHandleProvider.get(), accountRepoProvider.get(), seriesRepoProvider.get());
  }

  public static SeriesDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<SeriesRepository> seriesRepoProvider) {
    return new SeriesDetailViewModel_Factory(savedStateHandleProvider, accountRepoProvider, seriesRepoProvider);
  }

  public static SeriesDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountRepository accountRepo, SeriesRepository seriesRepo) {
    return new SeriesDetailViewModel(savedStateHandle, accountRepo, seriesRepo);
  }
}
