/*
 * Dagger factory for TravelStatusViewModel that keeps one Provider per constructor dependency. On
 * each get() it asks every provider for a value and builds a new view model from them. Create
 * wraps three providers in a factory, and newInstance calls the constructor directly and is what
 * get() uses.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TravelStatusViewModel_Factory implements Factory {
    /**
     * The providers are untyped, so each get() result is cast to ApiService, AccountBanManager or
     * AccountExitManager. A provider yielding another type fails with ClassCastException in get().
     */
    private final Provider apiServiceProvider;
    private final Provider accountBanManagerProvider;
    private final Provider accountExitManagerProvider;
    public TravelStatusViewModel_Factory(Provider apiServiceProvider, Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.accountBanManagerProvider = accountBanManagerProvider;
        this.accountExitManagerProvider = accountExitManagerProvider;
    }

    public static TravelStatusViewModel_Factory create(Provider apiServiceProvider, Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
        return new TravelStatusViewModel_Factory(apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
    }

    public static TravelStatusViewModel newInstance(ApiService apiService, AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
        return new TravelStatusViewModel(apiService, accountBanManager, accountExitManager);
    }

    @Override
    public TravelStatusViewModel get() {
        // Queries the providers in constructor order, api service first, once per call, so two
        // get() calls produce two separate view models.
        return newInstance((ApiService) apiServiceProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get());
    }
}
