/*
 * Groups two Hilt modules for TripDetailViewModel: BindsModule declares an abstract binding of the
 * concrete view model as a ViewModel, and KeyModule supplies the constant true through provide.
 */
package com.cynevex.app.presentation.ui.tripdetail;

import androidx.lifecycle.ViewModel;

public final class TripDetailViewModel_HiltModules {
    private TripDetailViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TripDetailViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
