/*
 * Builds EditPlaceViewModel instances for Dagger from two providers, one for the SavedStateHandle
 * and one for the repository. get asks both providers for a value and hands them to newInstance.
 * create only wraps the providers, and newInstance calls the constructor directly for callers that
 * already hold both dependencies.
 */
package com.cynevex.app.presentation.ui.editplace;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.cynevex.app.data.repository.SavedPlaceRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditPlaceViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider repositoryProvider;

  public EditPlaceViewModel_Factory(Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditPlaceViewModel get() {
    // Values are pulled on every get, so whether instances are shared depends on each provider's
    // scope; a provider yielding another type fails here with ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (SavedPlaceRepository) repositoryProvider.get());
  }

  public static EditPlaceViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider repositoryProvider) {
    return new EditPlaceViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static EditPlaceViewModel newInstance(SavedStateHandle savedStateHandle,
      SavedPlaceRepository repository) {
    return new EditPlaceViewModel(savedStateHandle, repository);
  }
}
