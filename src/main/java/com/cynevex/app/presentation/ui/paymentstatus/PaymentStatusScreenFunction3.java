/*
 * Binds one string label to a three-argument content call, and kind chooses which screen's label
 * composable receives it. Kind 0 passes the label to the payment status screen with an x1_2 scope,
 * kind 1 to the pending status screen with a v_2 scope, and any other kind to the ticket chat
 * screen with an e_2 container. The first argument must therefore match the kind, or the cast
 * throws ClassCastException on invoke.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import com.cynevex.app.presentation.ui.pendingstatus.PendingStatusScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;

import d0.v_2;
import d0.x1_2;

import g1.p_2;

import lb.e_2;
import lb.f_2;

public final class PaymentStatusScreenFunction3 implements f_2 {
    public final int kind;
    public final String label;

    public PaymentStatusScreenFunction3(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    x1_2 modifier = (x1_2) scopeObject;
                    p_2 composer = (p_2) composerObject;
                    int i = (Integer) changedObject;
                    return PaymentStatusScreenKt.labelContent(this.label, modifier, composer, i);
                }
            case 1:
                {
                    v_2 modifier2 = (v_2) scopeObject;
                    p_2 composer2 = (p_2) composerObject;
                    int i2 = (Integer) changedObject;
                    return PendingStatusScreenKt.labelContent(this.label, modifier2, composer2, i2);
                }
            default:
                {
                    e_2 container = (e_2) scopeObject;
                    p_2 composer3 = (p_2) composerObject;
                    int i3 = (Integer) changedObject;
                    return TicketChatScreenKt.labelContent(this.label, container, composer3, i3);
                }
        }
    }
}
