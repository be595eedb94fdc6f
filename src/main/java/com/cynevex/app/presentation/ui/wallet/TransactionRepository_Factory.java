/*
 * Constructs TransactionRepository for Dagger from three providers: an ApiService, an
 * AccountBanManager and an AccountExitManager. get resolves all three on each call and passes them
 * to newInstance, which calls the constructor, while create just wraps the providers without
 * resolving anything.
 */
package com.cynevex.app.presentation.ui.wallet;

import com.cynevex.app.data.remote.api.ApiService;
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager;
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransactionRepository_Factory implements Factory {
    private final Provider accountBanManagerProvider;
    private final Provider accountExitManagerProvider;
    private final Provider apiServiceProvider;

    /**
     * The order is the API provider, then the ban manager, then the exit manager, and create and
     * newInstance use the same order. All three parameters share the raw Provider type, so a
     * swapped argument compiles and only fails later at the casts in get.
     */
    public TransactionRepository_Factory(Provider apiServiceProvider, Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.accountBanManagerProvider = accountBanManagerProvider;
        this.accountExitManagerProvider = accountExitManagerProvider;
    }

    @Override
    public TransactionRepository get() {
        return newInstance((ApiService) this.apiServiceProvider.get(), (AccountBanManager) this.accountBanManagerProvider.get(), (AccountExitManager) this.accountExitManagerProvider.get());
    }

    public static TransactionRepository_Factory create(Provider apiServiceProvider, Provider accountBanManagerProvider, Provider accountExitManagerProvider) {
        return new TransactionRepository_Factory(apiServiceProvider, accountBanManagerProvider, accountExitManagerProvider);
    }

    public static TransactionRepository newInstance(ApiService apiService, AccountBanManager accountBanManager, AccountExitManager accountExitManager) {
        return new TransactionRepository(apiService, accountBanManager, accountExitManager);
    }
}
