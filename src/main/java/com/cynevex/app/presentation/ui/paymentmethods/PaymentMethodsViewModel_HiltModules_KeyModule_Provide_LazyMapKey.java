/*
 * Holds the payment methods view model's fully qualified class name as a key string, alongside a
 * static field typed to that class.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

public final class PaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PaymentMethodsViewModel keepFieldType;
    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel";
}
