/*
 * Captures the arguments of one of two calls and replays them on invoke(composer, changed),
 * casting composer to g1.p_2 and changed to Integer. Kind 0, from the callback constructor, calls
 * TravelStatusScreenKt.buildExpandableRow. Kind 1, from the String constructor, calls
 * TripDetailKt.tripLabelRestart. Both receive expanded, route, flags and mask unchanged.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import com.cynevex.app.presentation.ui.tripdetail.TripDetailKt;

import lb.e_2;

import u1.r_2;

public final class TravelStatusRowLambda implements e_2 {
    /**
     * Holds an lb.a_2 callback under kind 0 and a String under kind 1, matching the cast in each
     * branch of invoke.
     */
    public final Object label;
    public final boolean expanded;
    public final r_2 route;
    public final int flags;
    public final int mask;
    public final int kind;

    public TravelStatusRowLambda(boolean expanded, lb.a_2 callback, r_2 modifier, int flags, int mask) {
        this.kind = 0;
        this.expanded = expanded;
        this.label = callback;
        this.route = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    public TravelStatusRowLambda(String label, boolean expanded, r_2 modifier, int flags, int mask) {
        this.kind = 1;
        this.label = label;
        this.expanded = expanded;
        this.route = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt.buildExpandableRow(this.expanded, (lb.a_2) this.label, this.route, this.flags, this.mask, (g1.p_2) composer, (Integer) changed);
            default:
                return TripDetailKt.tripLabelRestart((String) this.label, this.expanded, this.route, this.flags, this.mask, (g1.p_2) composer, (Integer) changed);
        }
    }
}
