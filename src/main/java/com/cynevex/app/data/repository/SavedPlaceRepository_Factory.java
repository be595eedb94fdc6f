package com.cynevex.app.data.repository;

import com.cynevex.app.data.local.database.DatabaseManager;

import app.initializer.d_2;

public final class SavedPlaceRepository_Factory implements d_2 {
  private final d_2 databaseManagerProvider;

  public SavedPlaceRepository_Factory(d_2 databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  /**
   * Depends on DatabaseManager rather than SavedPlaceDao. A new repository is built on every
   * get(), and the manager is fetched from the provider each time.
   */
  @Override
  public SavedPlaceRepository get() {
    return newInstance((DatabaseManager) databaseManagerProvider.get());
  }

  public static SavedPlaceRepository_Factory create(
      d_2 databaseManagerProvider) {
    return new SavedPlaceRepository_Factory(databaseManagerProvider);
  }

  public static SavedPlaceRepository newInstance(DatabaseManager databaseManager) {
    return new SavedPlaceRepository(databaseManager);
  }
}
