/*
 * Groups two Hilt module holders for TravelStatusViewModel: KeyModule, whose provide always
 * returns true, and BindsModule, whose abstract binds exposes the view model as an androidx
 * ViewModel.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import androidx.lifecycle.ViewModel;

public final class TravelStatusViewModel_HiltModules {
    private TravelStatusViewModel_HiltModules() {}

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(TravelStatusViewModel vm);
    }
}
