/*
 * Supplies a SecureCredentialStore to Dagger: each get pulls a Context from the held provider and
 * passes it to the PrefsModule singleton's provide method, and the result is rejected if null.
 */
package com.solbedor.player.data.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSecureCredentialStoreFactory implements Factory<SecureCredentialStore> {
  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideSecureCredentialStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecureCredentialStore get() {
    return provideSecureCredentialStore(contextProvider.get());
  }

  public static PrefsModule_ProvideSecureCredentialStoreFactory create(
      Provider<Context> contextProvider) {
    return new PrefsModule_ProvideSecureCredentialStoreFactory(contextProvider);
  }

  public static SecureCredentialStore provideSecureCredentialStore(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null store.
    return Preconditions.checkNotNullFromProvides(PrefsModule.INSTANCE.provideSecureCredentialStore(context));
  }
}
