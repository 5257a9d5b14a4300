/*
 * Builds NavStartViewModel for Dagger. get() takes one AccountRepository from the stored provider
 * and hands it to the constructor through newInstance. create() wraps a provider in a new factory.
 */
package com.solbedor.player.ui.nav;

import com.solbedor.player.data.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavStartViewModel_Factory implements Factory<NavStartViewModel> {
  private final Provider<AccountRepository> repoProvider;

  public NavStartViewModel_Factory(Provider<AccountRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NavStartViewModel get() {
    // The repository is fetched from the provider on each call rather than cached in the factory.
    return newInstance(repoProvider.get());
  }

  public static NavStartViewModel_Factory create(Provider<AccountRepository> repoProvider) {
    return new NavStartViewModel_Factory(repoProvider);
  }

  public static NavStartViewModel newInstance(AccountRepository repo) {
    return new NavStartViewModel(repo);
  }
}
