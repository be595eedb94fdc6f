package com.cynevex.app.data.local.database;

import android.content.Context;

import com.cynevex.app.data.preferences.UserPrefs;

import app.initializer.d_2;

/**
 * Builds a new DatabaseManager on every get(). Nothing is cached here, so any single-instance rule
 * belongs to whoever holds this factory.
 */
public final class DatabaseManager_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 userPrefsProvider;

  public DatabaseManager_Factory(d_2 contextProvider,
      d_2 userPrefsProvider) {
    this.contextProvider = contextProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public DatabaseManager get() {
    // Providers are read in constructor order: context first, then userPrefs. A provider yielding
    // the wrong type fails the cast with ClassCastException.
    return newInstance((Context) contextProvider.get(), (UserPrefs) userPrefsProvider.get());
  }

  public static DatabaseManager_Factory create(d_2 contextProvider,
      d_2 userPrefsProvider) {
    return new DatabaseManager_Factory(contextProvider, userPrefsProvider);
  }

  public static DatabaseManager newInstance(Context context, UserPrefs userPrefs) {
    return new DatabaseManager(context, userPrefs);
  }
}
