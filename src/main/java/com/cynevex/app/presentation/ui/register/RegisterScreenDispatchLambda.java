/*
 * Captures a target, a flag, an action and an index, and on invoke(composer, int) forwards them to
 * one of four composable functions chosen by kind. The target and action fields are typed Object,
 * so one class can carry a String with an lb.c_2, a TransactionDto with an lb.a_2, or other
 * receiver types; invoke casts them back for each kind. Two constructors fix kind at 1 or 2, and
 * the third takes it as an argument.
 */
package com.cynevex.app.presentation.ui.register;

import com.cynevex.app.data.remote.dto.transaction.TransactionDto;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import g1.p_2;
import g1.v_2;

import lb.e_2;

import n8.j_2;

import u1.r_2;

import xa.x_2;

import y0.p0_2;

public final class RegisterScreenDispatchLambda implements e_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object action;
    public final int index;

    /**
     * Fixes kind at 1, so invoke routes this instance to WalletScreenKt.transactionRowEntry.
     */
    public RegisterScreenDispatchLambda(TransactionDto target, boolean flag, lb.a_2 action, int index) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                String target = (String) this.target;
                lb.c_2 action = (lb.c_2) this.action;
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return RegisterScreenKt.hideFullNameCheckboxEntry(this.flag, target, action, this.index, composer, intValue);
            }
            case 1: {
                TransactionDto target = (TransactionDto) this.target;
                lb.a_2 action = (lb.a_2) this.action;
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return WalletScreenKt.transactionRowEntry(target, this.flag, action, this.index, composer, intValue);
            }
            case 2: {
                r_2 target = (r_2) this.target;
                lb.a_2 action = (lb.a_2) this.action;
                p_2 composer = (p_2) first;
                // Case 2 and the default branch ignore the incoming int and build their flags from
                // the captured index with its low bit set: index 4 becomes 5 and index 5 stays 5
                // before v_2.G is called.
                int changedFlags = v_2.G(this.index | 1);
                j_2.i(target, action, this.flag, composer, changedFlags);
                return x_2.a;
            }
            default: {
                q3.j_2 target = (q3.j_2) this.target;
                p0_2 action = (p0_2) this.action;
                p_2 composer = (p_2) first;
                int changedFlags = v_2.G(this.index | 1);
                n8.i_2.h(this.flag, target, action, composer, changedFlags);
                return x_2.a;
            }
        }
    }

    public RegisterScreenDispatchLambda(r_2 target, lb.a_2 action, boolean flag, int index) {
        this.kind = 2;
        this.target = target;
        this.action = action;
        this.flag = flag;
        this.index = index;
    }

    /**
     * Kind 0 expects a String target and an lb.c_2 action, and kind 3 or above expects q3.j_2 and
     * p0_2. A mismatch shows up as a ClassCastException only when invoke runs.
     */
    public RegisterScreenDispatchLambda(boolean flag, Object target, Object action, int index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.action = action;
        this.index = index;
    }
}
