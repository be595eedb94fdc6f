/*
 * Creates WalletViewModel for Dagger: get takes a TransactionRepository and a UserRepository from
 * the held providers and passes them to newInstance, which calls the constructor.
 */
package com.cynevex.app.presentation.ui.wallet;

import com.cynevex.app.presentation.ui.login.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletViewModel_Factory implements Factory {
    private final Provider transactionRepositoryProvider;
    private final Provider userRepositoryProvider;

    public WalletViewModel_Factory(Provider transactionRepositoryProvider, Provider userRepositoryProvider) {
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public WalletViewModel get() {
        // Providers are resolved on every get call in argument order, and a new view model is
        // built each time; a provider of the wrong type fails at its cast.
        return newInstance((TransactionRepository) this.transactionRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }

    public static WalletViewModel_Factory create(Provider transactionRepositoryProvider, Provider userRepositoryProvider) {
        return new WalletViewModel_Factory(transactionRepositoryProvider, userRepositoryProvider);
    }

    public static WalletViewModel newInstance(TransactionRepository transactionRepository, UserRepository userRepository) {
        return new WalletViewModel(transactionRepository, userRepository);
    }
}
