/*
 * Defers one of three calls until invoke(composer, changed), keeping their arguments in shared
 * fields whose meaning depends on kind. Kind 0 calls TravelStatusScreenKt.statusTextRestart, and
 * kind 1 calls TripDetailKt.tripInfoItemRestart. Any other kind calls k0.b_2.a and returns x_2.a.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import com.cynevex.app.presentation.ui.tripdetail.TripDetailKt;

import lb.e_2;

import u1.r_2;

import xa.x_2;

public final class TravelStatusLambda implements e_2 {
    public final int kind;
    public final int flags;
    public final long timeout;
    public final Object primary;
    public final Object secondary;
    public final int mode;

    /**
     * The caller supplies kind. With kind 0, primary must be a String; with any value other than 0
     * or 1, it must be a y0.l_2.
     */
    public TravelStatusLambda(Object primary, r_2 secondary, long timeout, int flags, int mode, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.timeout = timeout;
        this.flags = flags;
        this.mode = mode;
    }

    /**
     * Always yields kind 1. Flags and mode reach tripInfoItemRestart unchanged, in the order
     * flags, timeout, primary, secondary, mode.
     */
    public TravelStatusLambda(int flags, long timeout, String primary, String secondary, int mode) {
        this.kind = 1;
        this.flags = flags;
        this.timeout = timeout;
        this.primary = primary;
        this.secondary = secondary;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt.statusTextRestart((String) this.primary, (r_2) this.secondary, this.timeout, this.flags, this.mode, (g1.p_2) composer, (Integer) changed);
            case 1:
                return TripDetailKt.tripInfoItemRestart(this.flags, this.timeout, (String) this.primary, (String) this.secondary, this.mode, (g1.p_2) composer, (Integer) changed);
            default:
                // Only this branch alters flags, setting its low bit before v_2.G (8 becomes 9);
                // mode is passed as the last argument.
                k0.b_2.a((y0.l_2) this.primary, (r_2) this.secondary, this.timeout, (g1.p_2) composer, g1.v_2.G(this.flags | 1), this.mode);
                return x_2.a;
        }
    }
}
