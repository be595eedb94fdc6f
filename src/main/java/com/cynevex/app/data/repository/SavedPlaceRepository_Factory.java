/*
 * Creates SavedPlaceRepository from a DatabaseManager. get() reads the provider and passes the
 * result to newInstance, which constructs the repository, so every get() yields a new one.
 */
package com.cynevex.app.data.repository;

import com.cynevex.app.data.local.database.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlaceRepository_Factory implements Factory {
  private final Provider databaseManagerProvider;

  public SavedPlaceRepository_Factory(Provider databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public SavedPlaceRepository get() {
    // The database manager is resolved from its provider on each call, not once when the factory
    // is created.
    return newInstance((DatabaseManager) databaseManagerProvider.get());
  }

  public static SavedPlaceRepository_Factory create(
      Provider databaseManagerProvider) {
    return new SavedPlaceRepository_Factory(databaseManagerProvider);
  }

  public static SavedPlaceRepository newInstance(DatabaseManager databaseManager) {
    return new SavedPlaceRepository(databaseManager);
  }
}
