/*
 * A no-argument callback that holds two b1 values and passes both, left then right, to a function
 * chosen by kind. Kind 0 calls RegisterScreenKt.openBirthDatePicker, kind 1 calls
 * TravelStatusScreenKt.compareTravelStates, and any other value calls
 * WalletScreenKt.updateWalletSelection.
 */
package com.cynevex.app.presentation.ui.register;

import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import g1.b1;

public final class RegisterScreenSupplierLambda implements lb.a_2 {
    public final int kind;
    public final b1 left;
    public final b1 right;

    public RegisterScreenSupplierLambda(b1 left, b1 right, int kind) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RegisterScreenKt.openBirthDatePicker(this.left, this.right);
            case 1:
                return TravelStatusScreenKt.compareTravelStates(this.left, this.right);
            default:
                return WalletScreenKt.updateWalletSelection(this.left, this.right);
        }
    }
}
