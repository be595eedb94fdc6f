/*
 * Builds DatabaseManager objects for the dependency graph from a Context and a UserPrefs. get()
 * reads both providers and passes the results to newInstance, which calls the constructor, so
 * every get() yields a new DatabaseManager.
 */
package com.cynevex.app.data.local.database;

import android.content.Context;

import com.cynevex.app.data.preferences.UserPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseManager_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider userPrefsProvider;

  public DatabaseManager_Factory(Provider contextProvider,
      Provider userPrefsProvider) {
    this.contextProvider = contextProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public DatabaseManager get() {
    // Providers are read context first, then user prefs; each raw result is cast, so a provider
    // bound to another type fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), (UserPrefs) userPrefsProvider.get());
  }

  public static DatabaseManager_Factory create(Provider contextProvider,
      Provider userPrefsProvider) {
    return new DatabaseManager_Factory(contextProvider, userPrefsProvider);
  }

  public static DatabaseManager newInstance(Context context, UserPrefs userPrefs) {
    return new DatabaseManager(context, userPrefs);
  }
}
