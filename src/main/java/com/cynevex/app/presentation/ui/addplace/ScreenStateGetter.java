/*
 * Hands its captured y2 state to one of six handlers chosen by the selector. Selector 0 calls
 * AddPlaceScreenKt$AddPlaceScreen$2$1.invokeSaveSuccessAction. Selectors 1 to 3 call
 * AddPlaceScreenKt's invokeSavedAction, invokeCancelCallback and invokeBackCallback. Selector 4
 * calls FullScreenMapScreenKt.invokeStoredAction, and any other value calls invokeBackAction.
 */
package com.cynevex.app.presentation.ui.addplace;

import g1.y2;

// No-argument lambda over one captured state; the selector picks which body runs.
public final class ScreenStateGetter implements lb.a_2 {

    public final y2 state;

    public final int selector;

    public ScreenStateGetter(y2 state, int selector) {
        this.state = state;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt$AddPlaceScreen$2$1.invokeSaveSuccessAction(state);
            case 1:
                return AddPlaceScreenKt.invokeSavedAction(state);
            case 2:
                return AddPlaceScreenKt.invokeCancelCallback(state);
            case 3:
                return AddPlaceScreenKt.invokeBackCallback(state);
            case 4:
                return FullScreenMapScreenKt.invokeStoredAction(state);
            // Any selector above 4 or below 0 reaches invokeBackAction.
            default:
                return FullScreenMapScreenKt.invokeBackAction(state);
        }
    }
}
