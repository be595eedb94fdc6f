/*
 * Wraps a payment methods view model so that one of two screen actions can run later: kind 0 runs
 * the primary action and every other kind the secondary one. Each invoke calls the action again.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

public final class PaymentMethodsViewModelSupplier implements lb.a_2 {
    public final int kind;
    public final PaymentMethodsViewModel paymentMethodsViewModel;

    public PaymentMethodsViewModelSupplier(PaymentMethodsViewModel paymentMethodsViewModel, int kind) {
        this.kind = kind;
        this.paymentMethodsViewModel = paymentMethodsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaymentMethodsScreenKt.viewModelAction(this.paymentMethodsViewModel);
            default:
                return PaymentMethodsScreenKt.secondaryViewModelAction(this.paymentMethodsViewModel);
        }
    }
}
