/*
 * Captures seven arguments for the payment status content composable and forwards them on every
 * invoke, together with the composer and the unboxed change flags. The types differ from what some
 * names suggest: onConfirm holds an int, label a long and onResult a String. The content call uses
 * the constructor's order, not the order in which the fields are declared.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import g1.b1;
import g1.p_2;
import g1.y2;

import lb.e_2;

public final class PaymentStatusScreenFunction2 implements e_2 {
    public final lb.a_2 onAction;
    public final long label;
    public final String message;
    public final int onConfirm;
    public final y2 onDismiss;
    public final String onResult;
    public final PaymentStatusViewModel viewModel;

    public PaymentStatusScreenFunction2(String onResult, long label, String message, PaymentStatusViewModel viewModel, int onConfirm, b1 onDismiss, lb.a_2 onAction) {
        this.onResult = onResult;
        this.label = label;
        this.message = message;
        this.viewModel = viewModel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        int changed = (Integer) changedObject;
        return PaymentStatusScreenKt.PaymentStatusContent(this.onResult, this.label, this.message, this.viewModel, this.onConfirm, this.onDismiss, this.onAction, composer, changed);
    }
}
