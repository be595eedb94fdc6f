/*
 * Dagger factory that builds a PendingStatusViewModel from three providers. get resolves all three
 * on each call and passes them, cast to their types, to newInstance, so every call returns a new
 * view model.
 */
package com.cynevex.app.presentation.ui.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

public final class PendingStatusViewModel_Factory implements Factory {
    private final Provider apiServiceProvider;

    private final Provider accountBanManagerProvider;

    private final Provider accountExitManagerProvider;

    public PendingStatusViewModel_Factory(Provider apiServiceProvider,
            Provider accountBanManagerProvider,
            Provider accountExitManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.accountBanManagerProvider = accountBanManagerProvider;
        this.accountExitManagerProvider = accountExitManagerProvider;
    }

    @Override
    public PendingStatusViewModel get() {
        // A provider that yields an object of the wrong type fails here with ClassCastException,
        // before construction.
        return newInstance((ApiService) apiServiceProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get());
    }

    /**
     * create wraps the providers in a new factory on every call, with no caching.
     */
    public static PendingStatusViewModel_Factory create(
            Provider apiServiceProvider, Provider accountBanManagerProvider,
            Provider accountExitManagerProvider) {
        return new PendingStatusViewModel_Factory(apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
    }

    /**
     * Builds the view model from dependencies passed by hand, bypassing providers altogether.
     */
    public static PendingStatusViewModel newInstance(ApiService apiService,
            AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
        return new PendingStatusViewModel(apiService, accountBanManager, accountExitManager);
    }
}
