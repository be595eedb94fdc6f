/*
 * Replays one of two captured calls on invoke(composer, changed). Kind 0, from the String
 * constructor, calls TravelStatusScreenKt.travelStatusDialog with four strings, modifier, count,
 * enabled, flags, mask and the composer inputs. Kind 1 reuses the same five Object fields to hold
 * a callback, shape, chip colors, card colors and a three-argument function. It then calls i4_2.k
 * and returns x_2.a.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import b2.p0_2;

import d0.o1_2;

import d1.i4_2;
import d1.w_2;

import lb.e_2;

import u1.r_2;

import xa.x_2;

public final class TravelStatusDialogLambda implements e_2 {
    /**
     * Title, subtitle, detail, note and count are typed Object because their contents depend on
     * kind. Under kind 1, count holds an lb.f_2, not an Integer.
     */
    public final Object title;
    public final Object subtitle;
    public final Object detail;
    public final Object note;
    public final Object count;
    public final r_2 modifier;
    public final boolean enabled;
    public final int flags;
    public final int mask;
    public final int kind;

    public TravelStatusDialogLambda(lb.a_2 callback, r_2 modifier, boolean enabled, p0_2 shape, w_2 chipColors, o1_2 cardColors, lb.f_2 function3, int flags, int mask) {
        this.kind = 1;
        this.title = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.subtitle = shape;
        this.detail = chipColors;
        this.note = cardColors;
        this.count = function3;
        this.flags = flags;
        this.mask = mask;
    }

    public TravelStatusDialogLambda(String title, String subtitle, String detail, String note, r_2 modifier, Integer count, boolean enabled, int flags, int mask) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.note = note;
        this.modifier = modifier;
        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return TravelStatusScreenKt.travelStatusDialog((String) this.title, (String) this.subtitle, (String) this.detail, (String) this.note, this.modifier, (Integer) this.count, this.enabled, this.flags, this.mask, (g1.p_2) composer, (Integer) changed);
            default:
                // Changed is dropped here. The low bit of flags is set before v_2.G (6 becomes 7),
                // and mask is passed last.
                i4_2.k((lb.a_2) this.title, this.modifier, this.enabled, (p0_2) this.subtitle, (w_2) this.detail, (o1_2) this.note, (lb.f_2) this.count, (g1.p_2) composer, g1.v_2.G(this.flags | 1), this.mask);
                return x_2.a;
        }
    }
}
