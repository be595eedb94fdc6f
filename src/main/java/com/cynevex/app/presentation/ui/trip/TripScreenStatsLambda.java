/*
 * Bridges a three-argument callback to TripScreenKt stat rendering, sharing one Stats value and
 * one StateHolder across calls; kind picks the renderer, and the three call arguments are cast and
 * forwarded unchanged.
 */
package com.cynevex.app.presentation.ui.trip;

import function.ThreeArgCallback;

import layout.LayoutReceiver;

import lazylist.ItemReceiver;

import runtime.ComposerHandle;
import runtime.StateHolder;

public final class TripScreenStatsLambda implements ThreeArgCallback {

    public final int kind;

    public final Stats stats;

    public final StateHolder stateHolder;

    public TripScreenStatsLambda(Stats stats, StateHolder stateHolder, int kind) {
        this.kind = kind;
        this.stats = stats;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Kind 0 calls statsItem with an ItemReceiver as the first argument; any other kind calls
        // statsCard with a LayoutReceiver. Unboxing p2 throws NullPointerException if it is null.
        switch (this.kind) {
            case 0:
                ItemReceiver $this$Row = (ItemReceiver) p0;
                ComposerHandle $composer = (ComposerHandle) p1;
                int intValue = (Integer) p2;
                return TripScreenKt.statsItem(this.stats, this.stateHolder, $this$Row, $composer, intValue);
            default:
                LayoutReceiver $this$items = (LayoutReceiver) p0;
                ComposerHandle $composer2 = (ComposerHandle) p1;
                int intValue2 = (Integer) p2;
                return TripScreenKt.statsCard(this.stats, this.stateHolder, $this$items, $composer2, intValue2);
        }
    }
}
