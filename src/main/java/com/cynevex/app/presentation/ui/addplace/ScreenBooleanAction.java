/*
 * Selector 0 passes the flag, the view model cast to AddPlaceViewModel and the state to
 * AddPlaceScreenKt.savePlaceIfValid. Any other selector casts the view model to EditPlaceViewModel
 * and the state to b1, then calls EditPlaceScreenKt.saveEditIfValid.
 */
package com.cynevex.app.presentation.ui.addplace;

import androidx.lifecycle.ViewModel;

import com.cynevex.app.presentation.ui.editplace.EditPlaceScreenKt;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel;

import g1.b1;
import g1.y2;

// No-argument lambda over a flag, a view model and a state; the selector picks which body runs.
public final class ScreenBooleanAction implements lb.a_2 {

    public final boolean flag;

    public final ViewModel viewModel;

    public final y2 captured;

    public final int selector;

    /**
     * The selector must match the view model's class: 0 needs an AddPlaceViewModel and any other
     * value an EditPlaceViewModel, or invoke throws ClassCastException.
     */
    public ScreenBooleanAction(boolean flag, ViewModel viewModel, b1 captured, int selector) {
        this.flag = flag;
        this.viewModel = viewModel;
        this.captured = captured;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.savePlaceIfValid(flag, (AddPlaceViewModel) viewModel, captured);
            default:
                // captured was a b1 when constructed and is stored as a y2, so this downcast
                // holds.
                return EditPlaceScreenKt.saveEditIfValid(flag, (EditPlaceViewModel) viewModel, (b1) captured);
        }
    }
}
