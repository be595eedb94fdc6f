package com.cynevex.app.presentation.ui.wallet;

import com.cynevex.app.presentation.ui.login.UserRepository;

import app.initializer.d_2;

public final class WalletViewModel_Factory implements d_2 {
    private final d_2 transactionRepositoryProvider;
    private final d_2 userRepositoryProvider;

    /**
     * Both arguments share a type, so their order is checked only when get() casts the results.
     */
    public WalletViewModel_Factory(d_2 transactionRepositoryProvider, d_2 userRepositoryProvider) {
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public WalletViewModel get() {
        // Each call yields a new WalletViewModel and requests both repositories again.
        return newInstance((TransactionRepository) this.transactionRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }

    public static WalletViewModel_Factory create(d_2 transactionRepositoryProvider, d_2 userRepositoryProvider) {
        return new WalletViewModel_Factory(transactionRepositoryProvider, userRepositoryProvider);
    }

    public static WalletViewModel newInstance(TransactionRepository transactionRepository, UserRepository userRepository) {
        return new WalletViewModel(transactionRepository, userRepository);
    }
}
