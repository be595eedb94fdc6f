/*
 * Turns a label into a composable two-argument function. Its invoke unboxes the change mask and
 * renders the label through the inputs, register or wallet label helper chosen by kind.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import g1.Composer;

import lb.Function2;

public final class ScreenAdapter2 implements Function2 {
    public final int kind;
    public final String label;

    public ScreenAdapter2(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        Composer composer = (Composer) param;
        int changed = (Integer) param2;
        switch (this.kind) {
            case 0:
                return InputsKt.appTextFieldLabelContent(this.label, composer, changed);
            case 1:
                return RegisterScreenKt.registerTextFieldLabel(this.label, composer, changed);
            // Kind 2 and any value other than 0 or 1 fall to the wallet label.
            default:
                return WalletScreenKt.walletLabelContent(this.label, composer, changed);
        }
    }
}
