/*
 * Provides the SavedPlaceDao binding by asking DatabaseModule for it, given a DatabaseManager.
 * create stores the manager provider. Each get() resolves that provider and runs the static
 * provideSavedPlaceDao, which forwards to the module object and rejects a null result before
 * returning it.
 */
package com.cynevex.app.di;

import com.cynevex.app.data.local.dao.SavedPlaceDao;
import com.cynevex.app.data.local.database.DatabaseManager;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedPlaceDaoFactory implements Factory {
  private final Provider databaseManagerProvider;

  public DatabaseModule_ProvideSavedPlaceDaoFactory(
      Provider databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public SavedPlaceDao get() {
    // A DatabaseManager is obtained on each call, and the DAO is requested from the module again
    // each time.
    return provideSavedPlaceDao((DatabaseManager) databaseManagerProvider.get());
  }

  public static DatabaseModule_ProvideSavedPlaceDaoFactory create(
      Provider databaseManagerProvider) {
    return new DatabaseModule_ProvideSavedPlaceDaoFactory(databaseManagerProvider);
  }

  /**
   * Delegates to DatabaseModule.INSTANCE and passes the result to
   * Preconditions.checkNotNullFromProvides. The same dao reference is then returned.
   */
  public static SavedPlaceDao provideSavedPlaceDao(DatabaseManager databaseManager) {
    SavedPlaceDao dao = DatabaseModule.INSTANCE.provideSavedPlaceDao(databaseManager);
    // Dagger's check throws NullPointerException on null, so a missing DAO fails here instead of
    // later in its consumers.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
