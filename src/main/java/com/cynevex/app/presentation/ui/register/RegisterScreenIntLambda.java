/*
 * Wraps a JalaliDate and a b1 state so that a one-int callback can apply the chosen number to
 * them. Kind 0 routes the number to clampDateToAllowedRange, and any other kind routes it to
 * setMonthOfYear.
 */
package com.cynevex.app.presentation.ui.register;

import g1.b1;

public final class RegisterScreenIntLambda implements lb.c_2 {
    public final int kind;
    public final JalaliDate date;
    public final b1 state;

    public RegisterScreenIntLambda(JalaliDate date, b1 state, int kind) {
        this.kind = kind;
        this.date = date;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The argument must be an Integer. Unboxing a null throws NullPointerException.
        int intValue = (Integer) value;
        switch (kind) {
            case 0:
                return RegisterScreenKt.clampDateToAllowedRange(this.date, this.state, intValue);
            default:
                return RegisterScreenKt.setMonthOfYear(this.date, this.state, intValue);
        }
    }
}
