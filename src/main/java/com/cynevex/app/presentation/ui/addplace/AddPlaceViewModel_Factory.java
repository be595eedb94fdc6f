package com.cynevex.app.presentation.ui.addplace;

import androidx.lifecycle.SavedStateHandle;

import com.cynevex.app.data.repository.SavedPlaceRepository;

/**
 * Builds a new AddPlaceViewModel on every get(). Nothing is cached here, so each call yields a
 * distinct instance.
 */
public final class AddPlaceViewModel_Factory implements oa.d_2 {
  private final oa.d_2 savedStateHandleProvider;

  private final oa.d_2 savedPlaceRepositoryProvider;

  public AddPlaceViewModel_Factory(oa.d_2 savedStateHandleProvider,
      oa.d_2 savedPlaceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.savedPlaceRepositoryProvider = savedPlaceRepositoryProvider;
  }

  @Override
  public AddPlaceViewModel get() {
    // Both dependencies are fetched again on every call, the handle first. A provider returning
    // the wrong type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (SavedPlaceRepository) savedPlaceRepositoryProvider.get());
  }

  public static AddPlaceViewModel_Factory create(
      oa.d_2 savedStateHandleProvider,
      oa.d_2 savedPlaceRepositoryProvider) {
    return new AddPlaceViewModel_Factory(savedStateHandleProvider, savedPlaceRepositoryProvider);
  }

  public static AddPlaceViewModel newInstance(SavedStateHandle savedStateHandle,
      SavedPlaceRepository savedPlaceRepository) {
    return new AddPlaceViewModel(savedStateHandle, savedPlaceRepository);
  }
}
