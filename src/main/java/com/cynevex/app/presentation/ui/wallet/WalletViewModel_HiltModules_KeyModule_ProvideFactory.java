/*
 * Exposes WalletViewModel_HiltModules.KeyModule.provide as a Dagger factory: create returns one
 * shared instance, and get boxes the true result.
 */
package com.cynevex.app.presentation.ui.wallet;

import dagger.internal.Factory;

public final class WalletViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    /**
     * InstanceHolder is a holder-class singleton: the JVM initialises INSTANCE on first access to
     * the holder, so create always returns the same object without any locking.
     */
    public static WalletViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return WalletViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        static final WalletViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
