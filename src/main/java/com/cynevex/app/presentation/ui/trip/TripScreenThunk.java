/*
 * Wraps a source callback so that invoking the wrapper runs one of three TripScreenKt helpers on
 * that source.
 */
package com.cynevex.app.presentation.ui.trip;

import function.Callback;

public final class TripScreenThunk implements Callback {

    public final int kind;

    public final Callback source;

    public TripScreenThunk(int kind, Callback source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pick the first and second action; every other value falls through to
        // runAction.
        switch (this.kind) {
            case 0:
                return TripScreenKt.runFirstAction(this.source);
            case 1:
                return TripScreenKt.runSecondAction(this.source);
            default:
                return TripScreenKt.runAction(this.source);
        }
    }
}
