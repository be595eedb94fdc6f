/*
 * No-argument function that wraps another Function0 and, on invoke, passes it to a home-screen
 * handler chosen by variant: onBackPressed for 0, onCloseClick for 1, onConfirmClick for 2, and
 * onCancelClick for any other value.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function0;

public final class HomeSupplierWrapper implements Function0 {
    public final int variant;
    public final Function0 callback;

    public HomeSupplierWrapper(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.onBackPressed(this.callback);
            case 1:
                return HomeScreenKt.onCloseClick(this.callback);
            case 2:
                return HomeScreenKt.onConfirmClick(this.callback);
            default:
                return HomeScreenKt.onCancelClick(this.callback);
        }
    }
}
