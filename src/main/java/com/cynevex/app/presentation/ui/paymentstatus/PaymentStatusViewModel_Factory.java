/*
 * Creates a payment status view model from an API service and a user repository, taking each from
 * its provider when get runs. Unlike the payment methods factory, the API service comes first in
 * both the constructor and newInstance. create and the public constructor are interchangeable ways
 * to build the factory.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.ui.login.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentStatusViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;
    private final Provider profileRepositoryProvider;

    public PaymentStatusViewModel_Factory(Provider apiServiceProvider, Provider profileRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    public static PaymentStatusViewModel_Factory create(Provider apiServiceProvider, Provider profileRepositoryProvider) {
        return new PaymentStatusViewModel_Factory(apiServiceProvider, profileRepositoryProvider);
    }

    public static PaymentStatusViewModel newInstance(ApiService apiService, UserRepository userRepository) {
        return new PaymentStatusViewModel(apiService, userRepository);
    }

    @Override
    public PaymentStatusViewModel get() {
        // Each get reads both providers again and constructs a new view model; this factory caches
        // nothing.
        return newInstance((ApiService) this.apiServiceProvider.get(), (UserRepository) this.profileRepositoryProvider.get());
    }
}
