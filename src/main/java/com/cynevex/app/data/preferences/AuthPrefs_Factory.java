/*
 * Creates AuthPrefs from a Context. get() reads the single provider and delegates to newInstance,
 * which calls the constructor, so every get() returns a new AuthPrefs and nothing is cached here.
 */
package com.cynevex.app.data.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthPrefs_Factory implements Factory {
  private final Provider contextProvider;

  public AuthPrefs_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthPrefs get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AuthPrefs_Factory create(Provider contextProvider) {
    return new AuthPrefs_Factory(contextProvider);
  }

  public static AuthPrefs newInstance(Context context) {
    return new AuthPrefs(context);
  }
}
