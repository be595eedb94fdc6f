/*
 * Holds two Hilt module shapes for HomeViewModel: an abstract binding of it as a ViewModel, and a
 * key module whose provide always returns true.
 */
package com.cynevex.app.presentation.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
    /**
     * The private constructor keeps the outer holder from being instantiated.
     */
    private HomeViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(HomeViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
