/*
 * Passes two b1 values and a y2 state, always in the order captured1, state, captured2, to one
 * handler and returns its result. Selector 0 calls AddPlaceScreenKt.requestExitWithCallback, 1
 * calls FullScreenMapScreenKt.onActionClick, and any other value calls
 * EditPlaceScreenKt.beginExit.
 */
package com.cynevex.app.presentation.ui.addplace;

import com.cynevex.app.presentation.ui.editplace.EditPlaceScreenKt;

import g1.b1;
import g1.y2;

// No-argument lambda over two mutable states and a read-only state; the selector picks which body runs.
public final class ScreenStateAction implements lb.a_2 {

    public final b1 captured1;

    public final y2 state;

    public final b1 captured2;

    public final int selector;

    public ScreenStateAction(b1 captured1, y2 state, b1 captured2, int selector) {
        this.captured1 = captured1;
        this.state = state;
        this.captured2 = captured2;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Any selector other than 0 or 1, negative values included, falls to the default and runs
        // beginExit.
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.requestExitWithCallback(captured1, state, captured2);
            case 1:
                return FullScreenMapScreenKt.onActionClick(captured1, state, captured2);
            default:
                return EditPlaceScreenKt.beginExit(captured1, state, captured2);
        }
    }
}
