/*
 * Adapts a three-argument callback to one of two TripScreenKt composables, chosen by kind, passing
 * the stored owner first and the three call arguments after it, each cast to its expected type.
 */
package com.cynevex.app.presentation.ui.trip;

import function.Callback;
import function.ThreeArgCallback;

import layout.LayoutReceiver;

import lazylist.ItemReceiver;

import runtime.ComposerHandle;

public final class TripScreenDispatcher implements ThreeArgCallback {

    public final int kind;

    public final Object owner;

    public TripScreenDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Kind 0 requires owner to be a TripViewModel; any other kind requires a Callback, and a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TripScreenKt.loadMoreButton((TripViewModel) this.owner, (ItemReceiver) p0, (ComposerHandle) p1, (Integer) p2);
            default:
                return TripScreenKt.backButtonCard((Callback) this.owner, (LayoutReceiver) p0, (ComposerHandle) p1, (Integer) p2);
        }
    }
}
