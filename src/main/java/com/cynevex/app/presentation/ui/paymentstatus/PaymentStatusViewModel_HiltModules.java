/*
 * Groups two holders that cannot be instantiated: an abstract binding that exposes the payment
 * status view model as a ViewModel, and a key module whose provide always returns true.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import androidx.lifecycle.ViewModel;

public final class PaymentStatusViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PaymentStatusViewModel vm);
    }

    private PaymentStatusViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
