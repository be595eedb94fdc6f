/*
 * Dagger factory that builds a HomeViewModel from six providers. get resolves every provider on
 * each call and passes the results, cast to their dependency types, to newInstance, so each call
 * yields a new view model. The static create and newInstance methods let callers obtain a factory
 * or build the view model directly.
 */
package com.cynevex.app.presentation.ui.home;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.data.remote.api.NeshanApiService;
import com.cynevex.app.data.repository.NeshanRepository;
import com.cynevex.app.data.repository.SavedPlaceRepository;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

public final class HomeViewModel_Factory implements Factory {
    /**
     * Providers are stored unresolved; nothing is fetched from them until get runs.
     */
    private final Provider neshanApiServiceProvider;

    private final Provider apiServiceProvider;

    private final Provider neshanRepositoryProvider;

    private final Provider accountBanManagerProvider;

    private final Provider accountExitManagerProvider;

    private final Provider savedPlacesRepositoryProvider;

    /**
     * The argument order must match the order get relies on. Two swapped providers of different
     * types would only fail later, with ClassCastException inside get.
     */
    public HomeViewModel_Factory(Provider neshanApiServiceProvider,
            Provider apiServiceProvider,
            Provider neshanRepositoryProvider,
            Provider accountBanManagerProvider,
            Provider accountExitManagerProvider,
            Provider savedPlacesRepositoryProvider) {
        this.neshanApiServiceProvider = neshanApiServiceProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.neshanRepositoryProvider = neshanRepositoryProvider;
        this.accountBanManagerProvider = accountBanManagerProvider;
        this.accountExitManagerProvider = accountExitManagerProvider;
        this.savedPlacesRepositoryProvider = savedPlacesRepositoryProvider;
    }

    @Override
    public HomeViewModel get() {
        // Providers are read in constructor order. A provider that returns an object of the wrong
        // type throws ClassCastException here, before the view model is constructed.
        return newInstance((NeshanApiService) neshanApiServiceProvider.get(), (ApiService) apiServiceProvider.get(), (NeshanRepository) neshanRepositoryProvider.get(), (AccountBanManager) accountBanManagerProvider.get(), (AccountExitManager) accountExitManagerProvider.get(), (SavedPlaceRepository) savedPlacesRepositoryProvider.get());
    }

    /**
     * Equivalent to calling the constructor, with no caching, so each call returns a distinct
     * factory.
     */
    public static HomeViewModel_Factory create(
            Provider neshanApiServiceProvider,
            Provider apiServiceProvider,
            Provider neshanRepositoryProvider,
            Provider accountBanManagerProvider,
            Provider accountExitManagerProvider,
            Provider savedPlacesRepositoryProvider) {
        return new HomeViewModel_Factory(neshanApiServiceProvider, apiServiceProvider, neshanRepositoryProvider, accountBanManagerProvider, accountExitManagerProvider, savedPlacesRepositoryProvider);
    }

    /**
     * Builds the view model from dependencies passed by hand, bypassing providers altogether.
     */
    public static HomeViewModel newInstance(NeshanApiService neshanApiService, ApiService apiService,
            NeshanRepository neshanRepository, AccountBanManager accountBanManager,
            AccountExitManager accountExitManager, SavedPlaceRepository savedPlacesRepository) {
        return new HomeViewModel(neshanApiService, apiService, neshanRepository, accountBanManager, accountExitManager, savedPlacesRepository);
    }
}
