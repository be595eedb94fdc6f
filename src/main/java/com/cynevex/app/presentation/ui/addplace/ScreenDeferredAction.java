/*
 * Forwards its three captured b1 values to one of four screen handlers and returns that handler's
 * result. Selectors 0 and 1 go to AddPlaceScreenKt.requestExitWithNavigation and requestExit, 2
 * goes to FullScreenMapScreenKt.requestLocationPermission, and any other value goes to
 * EditPlaceScreenKt.requestExit.
 */
package com.cynevex.app.presentation.ui.addplace;

import com.cynevex.app.presentation.ui.editplace.EditPlaceScreenKt;

import g1.b1;

// No-argument lambda over three captured states; the selector picks which body runs.
public final class ScreenDeferredAction implements lb.a_2 {

    public final int selector;

    public final b1 captured1;

    public final b1 captured2;

    public final b1 captured3;

    public ScreenDeferredAction(b1 captured1, b1 captured2, b1 captured3, int selector) {
        // The constructor takes the selector last, but every branch receives captured1, captured2
        // and captured3 in the order given here.
        this.selector = selector;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.requestExitWithNavigation(captured1, captured2, captured3);
            case 1:
                return AddPlaceScreenKt.requestExit(captured1, captured2, captured3);
            case 2:
                return FullScreenMapScreenKt.requestLocationPermission(captured1, captured2, captured3);
            default:
                return EditPlaceScreenKt.requestExit(captured1, captured2, captured3);
        }
    }
}
