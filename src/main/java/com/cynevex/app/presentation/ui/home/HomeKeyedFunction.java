/*
 * Composable content callback holding a ScreenHost and a MutableState. Invoked with a Composer and
 * an Integer, it calls dialogContent for variant 0, headerContent for variant 1 and footerContent
 * for any other value, always passing the host and state first.
 */
package com.cynevex.app.presentation.ui.home;

import activity.ScreenHost;

import functions.Function2;

import runtime.Composer;
import runtime.MutableState;

public final class HomeKeyedFunction
        implements Function2 {
    public final int variant;
    public final ScreenHost host;
    public final MutableState state;

    public HomeKeyedFunction(ScreenHost screenHost, MutableState mutableState, int variant) {
        this.variant = variant;
        this.host = screenHost;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.dialogContent(this.host, this.state, (Composer) obj, (Integer) obj2);
            case 1:
                return HomeScreenKt.headerContent(this.host, this.state, (Composer) obj, (Integer) obj2);
            default:
                return HomeScreenKt.footerContent(this.host, this.state, (Composer) obj, (Integer) obj2);
        }
    }
}
