/*
 * Two-argument callback that holds one MutableState. For variant 0 it forwards a PointerChange and
 * a Float drag amount to the bottom card's accumulateDrag helper; for any other variant it passes
 * a Composer and an Integer to showBottomCardHeader.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function2;

import input.PointerChange;

import runtime.Composer;
import runtime.MutableState;

public final class HomeBinaryFunction implements Function2 {
    public final int variant;
    public final MutableState state;

    public HomeBinaryFunction(int variant, MutableState mutableState) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                PointerChange change = (PointerChange)p1;
                float f = ((Float)p2).floatValue();
                return HomeScreenKt$BottomCardWithOriginInfo$2$1$1$1.accumulateDrag(this.state, change, f);
            // Every variant other than 0 takes the header path, so the arguments must then be a
            // Composer and an Integer.
            default:
                return HomeScreenKt.showBottomCardHeader(this.state, (Composer)p1, (Integer)p2);
        }
    }
}
