/*
 * Stores a flag, a state object, a callback and a position, and replays them into one of two
 * RegisterScreenKt date-picker dialog functions when invoked with a composer and an int. Kind 0
 * selects jalaliDatePickerDialogDefault, and any other value selects jalaliDatePickerDialogEntry.
 */
package com.cynevex.app.presentation.ui.register;

import g1.p_2;

import lb.e_2;
import lb.f_2;

public final class RegisterScreenContentLambda implements e_2 {
    public final int kind;
    public final boolean flag;
    public final lb.a_2 state;
    public final f_2 callback;
    public final int position;

    /**
     * kind is stored as given and never checked. The other four values are passed unchanged on
     * every invoke, ahead of the composer and the int.
     */
    public RegisterScreenContentLambda(boolean flag, lb.a_2 state, f_2 callback, int position, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = state;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return RegisterScreenKt.jalaliDatePickerDialogDefault(this.flag, this.state, this.callback, this.position, composer, intValue);
            }
            default: {
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return RegisterScreenKt.jalaliDatePickerDialogEntry(this.flag, this.state, this.callback, this.position, composer, intValue);
            }
        }
    }
}
