package com.cynevex.app.presentation.ui.savedplaces;

import com.cynevex.app.data.repository.SavedPlaceRepository;

import app.initializer.d_2;

/**
 * Builds a SavedPlacesViewModel from a provider that must yield a SavedPlaceRepository.
 */
public final class SavedPlacesViewModel_Factory implements d_2 {
  private final d_2 repositoryProvider;

  public SavedPlacesViewModel_Factory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedPlacesViewModel get() {
    // Queried on every call, so each get() returns a new view model. A wrong type throws
    // ClassCastException.
    return newInstance((SavedPlaceRepository) repositoryProvider.get());
  }

  public static SavedPlacesViewModel_Factory create(
      d_2 repositoryProvider) {
    return new SavedPlacesViewModel_Factory(repositoryProvider);
  }

  public static SavedPlacesViewModel newInstance(SavedPlaceRepository repository) {
    return new SavedPlacesViewModel(repository);
  }
}
