/*
 * Builds ConfirmationViewModel instances for Dagger from an AccountRepository provider; get
 * resolves the repository and newInstance wraps it in a new view model.
 */
package com.solbedor.player.ui.confirmation;

import com.solbedor.player.data.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  private final Provider<AccountRepository> repoProvider;

  public ConfirmationViewModel_Factory(Provider<AccountRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    // A fresh view model is constructed on each call; which repository instance it gets depends on
    // how that provider is bound.
    return newInstance(repoProvider.get());
  }

  public static ConfirmationViewModel_Factory create(Provider<AccountRepository> repoProvider) {
    return new ConfirmationViewModel_Factory(repoProvider);
  }

  public static ConfirmationViewModel newInstance(AccountRepository repo) {
    return new ConfirmationViewModel(repo);
  }
}
