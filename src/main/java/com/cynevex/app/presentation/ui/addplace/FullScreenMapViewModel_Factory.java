/*
 * Builds FullScreenMapViewModel instances. get() reads a LocationRepository from the stored
 * provider on every call and hands it to newInstance, which calls the constructor. create() wraps
 * a provider in a new factory.
 */
package com.cynevex.app.presentation.ui.addplace;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FullScreenMapViewModel_Factory implements Factory {
  private final Provider locationRepositoryProvider;

  public FullScreenMapViewModel_Factory(
      Provider locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public FullScreenMapViewModel get() {
    // A provider that yields another type fails this cast with ClassCastException.
    return newInstance((LocationRepository) locationRepositoryProvider.get());
  }

  public static FullScreenMapViewModel_Factory create(
      Provider locationRepositoryProvider) {
    return new FullScreenMapViewModel_Factory(locationRepositoryProvider);
  }

  public static FullScreenMapViewModel newInstance(LocationRepository locationRepository) {
    return new FullScreenMapViewModel(locationRepository);
  }
}
