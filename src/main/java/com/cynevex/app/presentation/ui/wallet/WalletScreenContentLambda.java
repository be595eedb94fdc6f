/*
 * Captures three ints and two strings. When invoked with two arguments, it forwards them together
 * with those arguments to WalletScreenKt.recomposeWalletItem and returns that call's result.
 */
package com.cynevex.app.presentation.ui.wallet;

import g1.p_2;

import lb.e_2;

public final class WalletScreenContentLambda implements e_2 {
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final String firstText;
    public final String secondText;

    public WalletScreenContentLambda(int firstValue, int secondValue, int thirdValue, String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // The second argument must be a boxed Integer: null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException, before the call is made.
        int intValue = ((Integer) obj2).intValue();
        return WalletScreenKt.recomposeWalletItem(this.firstText, this.secondText, this.firstValue, this.secondValue, this.thirdValue, composer, intValue);
    }
}
