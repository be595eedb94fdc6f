/*
 * Holds the arguments of one of two screen bodies and runs that body when invoked with two
 * arguments, which are cast to g1.p_2 and int. Selector 0 calls
 * AddPlaceScreenKt.updateAddPlaceScreen with the u5.n_2 data, the AddPlaceViewModel, a content
 * lambda and three actions. Selector 1 calls EndOfTravelScreenKt.showEndOfTravelScreen with the
 * end-of-travel data, three actions, an r_2 and the EndOfTravelViewModel. Both pass bits1 and
 * bits2 unchanged.
 */
package com.cynevex.app.presentation.ui.addplace;

import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelData;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelScreenKt;
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel;

import u1.r_2;

// Two-argument content lambda; the constructor used decides which screen body runs.
public final class ScreenContentComposable implements lb.e_2 {

    public final int selector;

    public final Object data;

    public final Object viewModel;

    public final Object content;

    public final lb.a_2 action1;

    public final lb.a_2 action2;

    public final lb.a_2 action3;

    public final int bits1;

    public final int bits2;

    /**
     * Sets selector 0, keeping each argument in the field of the same role.
     */
    public ScreenContentComposable(u5.n_2 data, AddPlaceViewModel viewModel, lb.e_2 content, lb.a_2 action1, lb.a_2 action2, lb.a_2 action3, int bits1, int bits2) {
        this.selector = 0;
        this.data = data;
        this.viewModel = viewModel;
        this.content = content;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.bits1 = bits1;
        this.bits2 = bits2;
    }

    /**
     * Sets selector 1. Here viewModel holds the r_2 value and content holds the
     * EndOfTravelViewModel, and invoke casts them back in that arrangement.
     */
    public ScreenContentComposable(EndOfTravelData data, lb.a_2 action1, lb.a_2 action2, lb.a_2 action3, r_2 viewModel, EndOfTravelViewModel content, int bits1, int bits2) {
        this.selector = 1;
        this.data = data;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.viewModel = viewModel;
        this.content = content;
        this.bits1 = bits1;
        this.bits2 = bits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                // obj2 is unboxed to int, so a null or non-Integer second argument throws.
                return AddPlaceScreenKt.updateAddPlaceScreen((u5.n_2) data, (AddPlaceViewModel) viewModel, (lb.e_2) content, action1, action2, action3, bits1, bits2, (g1.p_2) obj, (int) obj2);
            default:
                return EndOfTravelScreenKt.showEndOfTravelScreen((EndOfTravelData) data, action1, action2, action3, (r_2) viewModel, (EndOfTravelViewModel) content, bits1, bits2, (g1.p_2) obj, (int) obj2);
        }
    }
}
