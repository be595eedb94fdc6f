/*
 * Captures a flag and a b1 state and, on a no-argument invoke, passes them, state first, to one of
 * three TravelStatusScreenKt functions picked by kind.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import g1.b1;

public final class TravelStatusBooleanLambda implements lb.a_2 {
    public final int kind;
    public final boolean enabled;
    public final b1 state;

    public TravelStatusBooleanLambda(boolean enabled, b1 state, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls updateTripState, kind 1 calls buildStatusRow, and any other value calls
        // buildStatusBadge.
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt.updateTripState(this.state, this.enabled);
            case 1:
                return TravelStatusScreenKt.buildStatusRow(this.state, this.enabled);
            default:
                return TravelStatusScreenKt.buildStatusBadge(this.state, this.enabled);
        }
    }
}
