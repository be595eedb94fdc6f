/*
 * Produces a value on demand for one of three kinds, each built from the stored object and long.
 * Kind 0 runs the timed payment methods action with the long, kind 1 casts the object and calls
 * its b with the long, and any other kind builds an h_2 from the object as a String, the long and
 * a nested holder.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import b2.n0_2;
import b2.p_2;

import kc.r_2;

import t0.h_2;

import ya.q;

public final class PaymentMethodsScreenSupplier implements lb.a_2 {
    public final int kind;
    public final Object paymentMethodsViewModel;
    public final long remainingSeconds;

    /**
     * The object's required type depends on kind: a view model for 0, an n0_2 for 1, a String
     * otherwise. A mismatch surfaces as ClassCastException only when invoke runs.
     */
    public PaymentMethodsScreenSupplier(Object paymentMethodsViewModel, long remainingSeconds, int kind) {
        this.kind = kind;
        this.paymentMethodsViewModel = paymentMethodsViewModel;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PaymentMethodsScreenKt.timedViewModelAction((PaymentMethodsViewModel) this.paymentMethodsViewModel, this.remainingSeconds);
            case 1:
                return ((n0_2) (p_2) this.paymentMethodsViewModel).b(this.remainingSeconds);
            default:
                String str = (String) this.paymentMethodsViewModel;
                q defaultValue = q.k_2;
                return new h_2(str, this.remainingSeconds, new r_2(null, new w0.e_2(defaultValue, defaultValue, 100)));
        }
    }
}
