/*
 * Composable content callback holding a Context and a ScreenHost. When called with a Composer and
 * an Integer, it passes the Context, host and both arguments to topBarContent for variant 0 or to
 * bottomBarContent for any other variant, and returns that helper's result.
 */
package com.cynevex.app.presentation.ui.home;

import android.content.Context;

import activity.ScreenHost;

import functions.Function2;

import runtime.Composer;

public final class HomeContextFunction implements Function2 {
    public final int variant;
    public final Context context;
    public final ScreenHost host;

    public HomeContextFunction(int variant, Context context, ScreenHost screenHost) {
        this.variant = variant;
        this.context = context;
        this.host = screenHost;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer)p1;
                int i = (Integer)p2;
                return HomeScreenKt.topBarContent(this.context, this.host, composer, i);
            default:
                Composer composer2 = (Composer)p1;
                int i2 = (Integer)p2;
                return HomeScreenKt.bottomBarContent(this.context, this.host, composer2, i2);
        }
    }
}
