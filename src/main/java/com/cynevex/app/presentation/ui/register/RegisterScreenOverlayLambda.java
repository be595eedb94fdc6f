/*
 * Stores an index, a JalaliDate, a b1 state, a callback and an action. On invoke(composer, int) it
 * hands all five, plus the composer and the int, to a RegisterScreenKt date-picker function. Kind
 * 0 selects jalaliDatePickerColumnsEntry, and every other value selects jalaliDatePickerContent.
 */
package com.cynevex.app.presentation.ui.register;

import g1.b1;
import g1.p_2;

import lb.e_2;
import lb.f_2;

public final class RegisterScreenOverlayLambda implements e_2 {
    public final int kind;
    public final int index;
    public final JalaliDate date;
    public final b1 state;
    public final f_2 callback;
    public final lb.a_2 action;

    /**
     * kind is the last constructor argument but the first thing invoke reads. The other arguments
     * reach the callee in the same order they are declared here.
     */
    public RegisterScreenOverlayLambda(int index, JalaliDate date, b1 state, f_2 callback, lb.a_2 action, int kind) {
        this.kind = kind;
        this.index = index;
        this.date = date;
        this.state = state;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return RegisterScreenKt.jalaliDatePickerColumnsEntry(this.index, this.date, this.state, this.callback, this.action, composer, intValue);
            }
            default: {
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return RegisterScreenKt.jalaliDatePickerContent(this.index, this.date, this.state, this.callback, this.action, composer, intValue);
            }
        }
    }
}
