/*
 * Builds SavedPlacesViewModel instances for Dagger. get() pulls a value from the stored provider,
 * casts it to SavedPlaceRepository and passes it to newInstance, so each call yields a new view
 * model. create only wraps the provider and does not call it.
 */
package com.cynevex.app.presentation.ui.savedplaces;

import com.cynevex.app.data.repository.SavedPlaceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public SavedPlacesViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedPlacesViewModel get() {
    return newInstance((SavedPlaceRepository) repositoryProvider.get());
  }

  public static SavedPlacesViewModel_Factory create(
      Provider repositoryProvider) {
    return new SavedPlacesViewModel_Factory(repositoryProvider);
  }

  public static SavedPlacesViewModel newInstance(SavedPlaceRepository repository) {
    return new SavedPlacesViewModel(repository);
  }
}
