/*
 * Groups two holders that cannot be instantiated: an abstract binding that exposes the payment
 * methods view model as a ViewModel, and a key module whose provide always returns true.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import androidx.lifecycle.ViewModel;

public final class PaymentMethodsViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(PaymentMethodsViewModel vm);
    }

    private PaymentMethodsViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
