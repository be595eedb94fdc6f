/*
 * Selector 0 casts the captured value to AddPlaceViewModel and calls
 * AddPlaceScreenKt.showErrorDialog. Any other selector casts it to y2 and calls showErrorMessage.
 * Both receive the two call arguments as g1.p_2 and int.
 */
package com.cynevex.app.presentation.ui.addplace;

import g1.y2;

// Two-argument content lambda over one captured value; the selector picks which body runs.
public final class ScreenContentLambda implements lb.e_2 {

    public final int selector;

    public final Object captured;

    /**
     * Callers must pair selector 0 with an AddPlaceViewModel and other selectors with a y2, or
     * invoke throws ClassCastException.
     */
    public ScreenContentLambda(int selector, Object captured) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.showErrorDialog((AddPlaceViewModel) captured, (g1.p_2) obj, (int) obj2);
            default:
                return AddPlaceScreenKt.showErrorMessage((y2) captured, (g1.p_2) obj, (int) obj2);
        }
    }
}
