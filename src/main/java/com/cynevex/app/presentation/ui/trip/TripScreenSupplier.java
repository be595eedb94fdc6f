/*
 * Turns a no-argument callback into one of three calls on the stored owner, chosen by kind.
 */
package com.cynevex.app.presentation.ui.trip;

import function.Callback;

import lazylist.ListPosition;

public final class TripScreenSupplier implements Callback {

    public final int kind;

    public final Object owner;

    public TripScreenSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 need owner to be a TripViewModel; any other kind reads firstVisibleIndex
        // from an owner that is a ListPosition.
        switch (this.kind) {
            case 0:
                return TripScreenKt.retryLoadNextPage((TripViewModel) this.owner);
            case 1:
                return TripScreenKt.requestNextPage((TripViewModel) this.owner);
            default:
                return TripScreenKt$TripScreen$1$1.firstVisibleIndex((ListPosition) this.owner);
        }
    }
}
