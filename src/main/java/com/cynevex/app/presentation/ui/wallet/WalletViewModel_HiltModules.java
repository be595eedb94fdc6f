/*
 * Holds two Hilt modules for WalletViewModel: BindsModule maps the concrete view model to the
 * ViewModel type, and KeyModule's provide returns the constant true, which the matching
 * ProvideFactory reads.
 */
package com.cynevex.app.presentation.ui.wallet;

import androidx.lifecycle.ViewModel;

public final class WalletViewModel_HiltModules {
    private WalletViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(WalletViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
