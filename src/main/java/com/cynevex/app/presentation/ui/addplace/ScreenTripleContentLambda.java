/*
 * Passes its three captured b1 states, plus the three call arguments, to one of four handlers.
 * Selectors 0 to 2 cast the arguments to v_2, g1.p_2 and int, then call
 * AddPlaceScreenKt.buildHeaderCard, FullScreenMapScreenKt.showBackCard or
 * EditPlaceScreenKt.BackButtonCard. Any other selector unboxes all three arguments as int and
 * calls RegisterScreenKt.registerScreenDateSelected.
 */
package com.cynevex.app.presentation.ui.addplace;

import com.cynevex.app.presentation.ui.editplace.EditPlaceScreenKt;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;

import d0.v_2;

import g1.b1;

import lb.f_2;

// Three-argument lambda over three captured states; the selector picks which body runs.
public final class ScreenTripleContentLambda implements f_2 {

    public final int selector;

    public final b1 captured1;

    public final b1 captured2;

    public final b1 captured3;

    public ScreenTripleContentLambda(b1 captured1, b1 captured2, b1 captured3, int selector) {
        this.selector = selector;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (selector) {
            case 0:
                return AddPlaceScreenKt.buildHeaderCard(captured1, captured2, captured3, (v_2) obj, (g1.p_2) obj2, (int) obj3);
            case 1:
                return FullScreenMapScreenKt.showBackCard(captured1, captured2, captured3, (v_2) obj, (g1.p_2) obj2, (int) obj3);
            case 2:
                return EditPlaceScreenKt.BackButtonCard(captured1, captured2, captured3, (v_2) obj, (g1.p_2) obj2, (int) obj3);
            // Here every argument must be an Integer, because a null or any other type throws on
            // unboxing.
            default:
                return RegisterScreenKt.registerScreenDateSelected(captured1, captured2, captured3, (int) obj, (int) obj2, (int) obj3);
        }
    }
}
