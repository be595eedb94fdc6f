/*
 * Holds the arguments for the payment methods content composable and replays them on each invoke,
 * adding the composer and change flags it receives. The flags arrive boxed and are unboxed, so a
 * null flags value would throw NullPointerException.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import android.content.Context;

import g1.b1;
import g1.p_2;
import g1.y2;

public final class PaymentMethodsScreenFunction2 implements lb.e_2 {
    public final PaymentMethodsViewModel paymentMethodsViewModel;
    public final Context context;
    public final y2 profileTextColor;
    public final lb.a_2 uiState;
    public final long value;

    public PaymentMethodsScreenFunction2(lb.a_2 uiState, Context context, PaymentMethodsViewModel paymentMethodsViewModel, long value, b1 profileTextColor) {
        this.uiState = uiState;
        this.context = context;
        this.paymentMethodsViewModel = paymentMethodsViewModel;
        this.value = value;
        this.profileTextColor = profileTextColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        int changed = (Integer) changedObject;
        return PaymentMethodsScreenKt.PaymentMethodsContent(this.uiState, this.context, this.paymentMethodsViewModel, this.value, this.profileTextColor, composer, changed);
    }
}
