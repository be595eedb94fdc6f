/*
 * No-argument action holding a ScreenHost and a Context; it calls openAppSettings for variant 0
 * and openLocationSettings for any other variant.
 */
package com.cynevex.app.presentation.ui.home;

import android.content.Context;

import activity.ScreenHost;

import functions.Function0;

public final class HomeContextSupplier
        implements Function0 {
    public final int variant;
    public final ScreenHost host;
    public final Context context;

    /**
     * The constructor takes the Context before the host, while both helpers receive the host
     * first.
     */
    public HomeContextSupplier(int variant, Context homeContext, ScreenHost screenHost) {
        this.variant = variant;
        this.host = screenHost;
        this.context = homeContext;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.openAppSettings(this.host, this.context);
            default:
                return HomeScreenKt.openLocationSettings(this.host, this.context);
        }
    }
}
