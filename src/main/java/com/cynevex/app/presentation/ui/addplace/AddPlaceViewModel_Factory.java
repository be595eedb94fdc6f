/*
 * Builds AddPlaceViewModel instances through Dagger's Factory interface. get() reads a
 * SavedStateHandle and a SavedPlaceRepository from the two stored providers on every call, then
 * passes them to newInstance, which calls the constructor. create() wraps a pair of providers in a
 * new factory.
 */
package com.cynevex.app.presentation.ui.addplace;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.cynevex.app.data.repository.SavedPlaceRepository;

public final class AddPlaceViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider savedPlaceRepositoryProvider;

  public AddPlaceViewModel_Factory(Provider savedStateHandleProvider,
      Provider savedPlaceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.savedPlaceRepositoryProvider = savedPlaceRepositoryProvider;
  }

  @Override
  public AddPlaceViewModel get() {
    // The providers are raw, so these casts are unchecked at compile time; a provider yielding
    // another type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (SavedPlaceRepository) savedPlaceRepositoryProvider.get());
  }

  public static AddPlaceViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider savedPlaceRepositoryProvider) {
    return new AddPlaceViewModel_Factory(savedStateHandleProvider, savedPlaceRepositoryProvider);
  }

  public static AddPlaceViewModel newInstance(SavedStateHandle savedStateHandle,
      SavedPlaceRepository savedPlaceRepository) {
    return new AddPlaceViewModel(savedStateHandle, savedPlaceRepository);
  }
}
