/*
 * Holds the payment status view model's fully qualified class name as a key string, alongside a
 * static field typed to that class.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

public final class PaymentStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PaymentStatusViewModel keepFieldType;
    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel";
}
