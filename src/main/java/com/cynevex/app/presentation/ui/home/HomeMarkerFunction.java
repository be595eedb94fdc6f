/*
 * One-argument callback bound to a single MutableState that routes a value to a home-screen
 * handler chosen by variant. The argument type depends on the branch: a DragEvent, Marker or
 * PlaceItem for variants 0 to 2, a Boolean for 3 and 4, and a Float for any other variant.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function1;

import runtime.MutableState;

import org.neshan.mapsdk.model.Marker;

import gestures.DragEvent;

import places.PlaceItem;

public final class HomeMarkerFunction implements Function1 {
    public final int variant;
    public final MutableState state;

    public HomeMarkerFunction(int variant, MutableState mutableState) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.variant) {
            case 0:
                return HomeScreenKt$BottomCardWithOriginInfo$2$1$1$1.resetDragAccumulator(this.state, (DragEvent)p);
            case 1:
                return HomeScreenKt.onMarkerClick(this.state, (Marker)p);
            case 2:
                return HomeScreenKt.onPlaceSelected(this.state, (PlaceItem)p);
            case 3: {
                // Unboxing throws NullPointerException if a null Boolean arrives; the same applies
                // to the Float in the default branch.
                boolean bl = (Boolean)p;
                return HomeScreenKt.onSwitchChanged(this.state, bl);
            }
            case 4: {
                boolean bl = (Boolean)p;
                return HomeScreenKt.onCheckChanged(this.state, bl);
            }
            default: {
                float f = ((Float)p).floatValue();
                return HomeScreenKt.onSliderValueChanged(this.state, f);
            }
        }
    }
}
