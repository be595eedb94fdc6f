package com.cynevex.app.di;

import com.cynevex.app.data.local.dao.SavedPlaceDao;
import com.cynevex.app.data.local.database.DatabaseManager;

import n8.i_2;

import app.initializer.d_2;

public final class DatabaseModule_ProvideSavedPlaceDaoFactory implements d_2 {
  private final d_2 databaseManagerProvider;

  public DatabaseModule_ProvideSavedPlaceDaoFactory(
      d_2 databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public SavedPlaceDao get() {
    // A DatabaseManager is fetched from the provider on every call, so each get() asks the module
    // again.
    return provideSavedPlaceDao((DatabaseManager) databaseManagerProvider.get());
  }

  public static DatabaseModule_ProvideSavedPlaceDaoFactory create(
      d_2 databaseManagerProvider) {
    return new DatabaseModule_ProvideSavedPlaceDaoFactory(databaseManagerProvider);
  }

  /**
   * Delegates to DatabaseModule.INSTANCE and passes the result to i_2.p. The same dao reference is
   * then returned.
   */
  public static SavedPlaceDao provideSavedPlaceDao(DatabaseManager databaseManager) {
    SavedPlaceDao dao = DatabaseModule.INSTANCE.provideSavedPlaceDao(databaseManager);
    i_2.p(dao);
    return dao;
  }
}
