/*
 * Sends its one argument to a handler chosen by the selector. Selectors 0 and 1 cast the captured
 * value to AddPlaceViewModel and pass the String argument to AddPlaceScreenKt.updateAddress or
 * updateTitle. Any other selector passes a b1 and the Map argument to
 * FullScreenMapScreenKt.onPermissionsResult.
 */
package com.cynevex.app.presentation.ui.addplace;

import g1.b1;

import java.util.Map;

// One-argument lambda; the selector picks which body runs.
public final class ScreenValueCallback implements lb.c_2 {

    public final int selector;

    public final Object captured;

    /**
     * Callers must pair the selector with the matching captured type, or invoke throws
     * ClassCastException.
     */
    public ScreenValueCallback(int selector, Object captured) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.updateAddress((AddPlaceViewModel) captured, (String) obj);
            case 1:
                return AddPlaceScreenKt.updateTitle((AddPlaceViewModel) captured, (String) obj);
            default:
                return FullScreenMapScreenKt.onPermissionsResult((b1) captured, (Map) obj);
        }
    }
}
