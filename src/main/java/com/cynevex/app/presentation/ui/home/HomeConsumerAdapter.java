/*
 * Result consumer that passes each accepted value, together with the stored callback object, to
 * one of two home-screen handlers chosen by variant: onLocationSettingsSuccess for variant 0, or
 * onLastLocationSuccess for any other value.
 */
package com.cynevex.app.presentation.ui.home;

import common.LocationRequest;

import functions.Function1;

import listeners.ResultConsumer;

public final class HomeConsumerAdapter implements ResultConsumer {
    public final int variant;
    public final Function1 callback;

    public HomeConsumerAdapter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                HomeScreenKt.onLocationSettingsSuccess((LocationRequest) this.callback, obj);
                return;
            default:
                HomeScreenKt.onLastLocationSuccess((HomeScreenCallback) this.callback, obj);
                return;
        }
    }
}
