/*
 * Builds an AccountRepository for Dagger from three providers. Each get resolves the DAO, the
 * secure credential store and the Xtream API, in that order, and hands them to the repository
 * constructor. The static newInstance lets callers that already hold the three objects skip the
 * providers.
 */
package com.solbedor.player.data.repository;

import com.solbedor.player.data.api.XtreamApi;
import com.solbedor.player.data.db.AccountDao;
import com.solbedor.player.data.prefs.SecureCredentialStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountDao> daoProvider;

  private final Provider<SecureCredentialStore> prefsProvider;

  private final Provider<XtreamApi> apiProvider;

  public AccountRepository_Factory(Provider<AccountDao> daoProvider,
      Provider<SecureCredentialStore> prefsProvider, Provider<XtreamApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    // All three providers are resolved again on every call, and newInstance always constructs a
    // new AccountRepository object.
    return newInstance(daoProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountDao> daoProvider,
      Provider<SecureCredentialStore> prefsProvider, Provider<XtreamApi> apiProvider) {
    return new AccountRepository_Factory(daoProvider, prefsProvider, apiProvider);
  }

  public static AccountRepository newInstance(AccountDao dao, SecureCredentialStore prefs,
      XtreamApi api) {
    return new AccountRepository(dao, prefs, api);
  }
}
