package com.cynevex.app.presentation.ui.paymentstatus;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.ui.login.UserRepository;

import app.initializer.d_2;

/**
 * Unlike PaymentMethodsViewModel_Factory, this factory takes the API provider first.
 */
public final class PaymentStatusViewModel_Factory implements d_2 {
    private final d_2 apiServiceProvider;
    private final d_2 profileRepositoryProvider;

    public PaymentStatusViewModel_Factory(d_2 apiServiceProvider, d_2 profileRepositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    public static PaymentStatusViewModel_Factory create(d_2 apiServiceProvider, d_2 profileRepositoryProvider) {
        return new PaymentStatusViewModel_Factory(apiServiceProvider, profileRepositoryProvider);
    }

    public static PaymentStatusViewModel newInstance(ApiService apiService, UserRepository userRepository) {
        return new PaymentStatusViewModel(apiService, userRepository);
    }

    @Override
    public PaymentStatusViewModel get() {
        // Each call resolves both providers and builds a new view model.
        return newInstance((ApiService) this.apiServiceProvider.get(), (UserRepository) this.profileRepositoryProvider.get());
    }
}
