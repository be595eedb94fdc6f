/*
 * Supplies the key module's true flag as a boxed Boolean through one shared factory instance.
 * InstanceHolder creates that instance the first time create is called, because class
 * initialization runs only when the holder is first used.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import dagger.internal.Factory;

public final class PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        static final PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PaymentStatusViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
