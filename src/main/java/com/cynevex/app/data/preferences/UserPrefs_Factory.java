/*
 * Creates UserPrefs from a Context. get() reads the single provider and delegates to newInstance,
 * which calls the constructor, so every get() returns a new UserPrefs and nothing is cached here.
 */
package com.cynevex.app.data.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserPrefs_Factory implements Factory {
  private final Provider contextProvider;

  public UserPrefs_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPrefs get() {
    return newInstance((Context) contextProvider.get());
  }

  public static UserPrefs_Factory create(Provider contextProvider) {
    return new UserPrefs_Factory(contextProvider);
  }

  public static UserPrefs newInstance(Context context) {
    return new UserPrefs(context);
  }
}
