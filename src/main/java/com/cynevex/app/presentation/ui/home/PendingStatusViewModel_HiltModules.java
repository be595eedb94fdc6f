/*
 * Holds two Hilt module shapes for PendingStatusViewModel: an abstract binding of it as a
 * ViewModel, and a key module whose provide always returns true.
 */
package com.cynevex.app.presentation.ui.home;

import androidx.lifecycle.ViewModel;

public final class PendingStatusViewModel_HiltModules {
    private PendingStatusViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(PendingStatusViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
