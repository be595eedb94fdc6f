/*
 * A one-argument function whose kind picks one of five static lambda bodies from
 * TravelStatusScreenKt and TravelStatusScreenKt$TravelStatusScreen$5$1. Value is cast to u5.p0_2
 * for kinds 0, 2 and 3, and to u5.e0_2 for kind 1 and any other value; the body's result is
 * returned.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import u5.e0_2;
import u5.p0_2;

public final class TravelStatusMapperLambda implements lb.c_2 {
    public final int kind;

    public TravelStatusMapperLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong one of the two types throws ClassCastException before the body is
        // reached.
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt$TravelStatusScreen$5$1.lambda0Bridge$lambda$0$lambda$7((p0_2) value);
            case 1:
                return TravelStatusScreenKt$TravelStatusScreen$5$1.lambda0Bridge$lambda$0((e0_2) value);
            case 2:
                return TravelStatusScreenKt.TravelStatusScreen$lambda$6$lambda$4((p0_2) value);
            case 3:
                return TravelStatusScreenKt.observeNavigationEvents$lambda$10$lambda$8((p0_2) value);
            default:
                return TravelStatusScreenKt.observeNavigationEvents$lambda$10$lambda$9((e0_2) value);
        }
    }
}
