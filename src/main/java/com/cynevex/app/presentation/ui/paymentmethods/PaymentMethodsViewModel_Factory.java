/*
 * Builds a payment methods view model from two providers, a user repository and an API service,
 * reading each when get is called. The static create and newInstance let callers build the factory
 * or the view model directly. The repository provider comes first in the constructor, matching the
 * parameter order of newInstance.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.ui.login.UserRepository;

public final class PaymentMethodsViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;
    private final Provider profileRepositoryProvider;

    public PaymentMethodsViewModel_Factory(Provider profileRepositoryProvider, Provider apiServiceProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static PaymentMethodsViewModel_Factory create(Provider profileRepositoryProvider, Provider apiServiceProvider) {
        return new PaymentMethodsViewModel_Factory(profileRepositoryProvider, apiServiceProvider);
    }

    public static PaymentMethodsViewModel newInstance(UserRepository userRepository, ApiService apiService) {
        return new PaymentMethodsViewModel(userRepository, apiService);
    }

    @Override
    public PaymentMethodsViewModel get() {
        // Both providers are read on every get and newInstance always uses new, so each call
        // yields a separate view model; the casts fail if a provider returns another type.
        return newInstance((UserRepository) this.profileRepositoryProvider.get(), (ApiService) this.apiServiceProvider.get());
    }
}
