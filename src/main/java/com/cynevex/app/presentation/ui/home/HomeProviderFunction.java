/*
 * No-argument function over one stored subject. Variant 0 casts it to MutableState and calls
 * dismissState, and any other variant casts it to ScreenHost and calls finishHost, so the
 * subject's type must match the variant chosen at construction.
 */
package com.cynevex.app.presentation.ui.home;

import activity.ScreenHost;

import functions.Function0;

import runtime.MutableState;

public final class HomeProviderFunction
        implements Function0 {
    public final int variant;
    public final Object subject;

    public HomeProviderFunction(int variant, Object obj) {
        this.variant = variant;
        this.subject = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.dismissState((MutableState) this.subject);
            default:
                return HomeScreenKt.finishHost((ScreenHost) this.subject);
        }
    }
}
