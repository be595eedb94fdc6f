/*
 * Builds TripDetailViewModel instances for Dagger: get pulls an ApiServiceRepository and a
 * SavedStateHandle from the two held providers, casts them, and hands them to newInstance, which
 * calls the constructor. create only wraps the providers, so nothing is resolved until get runs.
 */
package com.cynevex.app.presentation.ui.tripdetail;

import androidx.lifecycle.SavedStateHandle;

import com.cynevex.app.data.repository.ApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TripDetailViewModel_Factory implements Factory {
    private final Provider repositoryProvider;
    private final Provider savedStateHandleProvider;

    public TripDetailViewModel_Factory(Provider repositoryProvider, Provider savedStateHandleProvider) {
        this.repositoryProvider = repositoryProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public TripDetailViewModel get() {
        // Both providers are queried on every call, and a new view model is constructed each time;
        // a provider that yields the wrong type fails here with ClassCastException.
        return newInstance((ApiServiceRepository) this.repositoryProvider.get(), (SavedStateHandle) this.savedStateHandleProvider.get());
    }

    public static TripDetailViewModel_Factory create(Provider repositoryProvider, Provider savedStateHandleProvider) {
        return new TripDetailViewModel_Factory(repositoryProvider, savedStateHandleProvider);
    }

    public static TripDetailViewModel newInstance(ApiServiceRepository repository, SavedStateHandle savedStateHandle) {
        return new TripDetailViewModel(repository, savedStateHandle);
    }
}
