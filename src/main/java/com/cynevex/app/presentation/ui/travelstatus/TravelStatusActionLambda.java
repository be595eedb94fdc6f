/*
 * Captures the arguments of one of two calls and replays them on invoke(composer, changed); the
 * constructor used fixes kind. Kind 0 calls TravelStatusScreenKt.buildTravelAction with label, the
 * status string, offset, route, flags and mask. Kind 1 calls b2_2.b with the icon, label, route
 * and offset, and returns x_2.a.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import d1.b2_2;

import lb.e_2;

import u1.r_2;

import xa.x_2;

public final class TravelStatusActionLambda implements e_2 {
    /**
     * Holds the status String under kind 0 and the h2.f_2 icon under kind 1, so the cast in invoke
     * must match the constructor that filled it.
     */
    public final Object source;
    public final String label;
    public final r_2 route;
    public final long offset;
    public final int flags;
    public final int mask;
    public final int kind;

    /**
     * The argument order differs between the two constructors: here offset comes before modifier,
     * while in the kind 1 constructor modifier comes before offset.
     */
    public TravelStatusActionLambda(String label, String status, long offset, r_2 modifier, int flags, int mask) {
        this.kind = 0;
        this.label = label;
        this.source = status;
        this.offset = offset;
        this.route = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    public TravelStatusActionLambda(h2.f_2 actionIcon, String label, r_2 modifier, long offset, int flags, int mask) {
        this.kind = 1;
        this.source = actionIcon;
        this.label = label;
        this.route = modifier;
        this.offset = offset;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt.buildTravelAction(this.label, (String) this.source, this.offset, this.route, this.flags, this.mask, (g1.p_2) composer, (Integer) changed);
            default:
                // Changed is not forwarded here. Flags gets its low bit set before v_2.G (2
                // becomes 3), and mask goes last.
                b2_2.b((h2.f_2) this.source, this.label, this.route, this.offset, (g1.p_2) composer, g1.v_2.G(this.flags | 1), this.mask);
                return x_2.a;
        }
    }
}
