/*
 * No-argument function that captures a fraction, an expanded flag, a callback and a MutableState
 * at construction. When invoked, it hands all four unchanged to settleMinimizedState on the bottom
 * card helper and returns whatever that returns.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function0;
import functions.Function1;

import runtime.MutableState;

public final class HomeBottomCardProvider
        implements Function0 {
    public final float fraction;
    public final boolean expanded;
    public final Function1 callback;
    public final MutableState state;

    public HomeBottomCardProvider(float f, boolean bl, Function1 callback, MutableState mutableState) {
        this.fraction = f;
        this.expanded = bl;
        this.callback = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        MutableState mutableState = this.state;
        return HomeScreenKt$BottomCardWithOriginInfo$2$1$1$1.settleMinimizedState(this.fraction, this.expanded, callback, mutableState);
    }
}
