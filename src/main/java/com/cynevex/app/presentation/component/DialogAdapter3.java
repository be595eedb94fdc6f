/*
 * Maps a loading flag and a kind to a three-argument function. Its invoke casts the scope,
 * composer and change mask and forwards them, with the flag, to one of four button content
 * helpers.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import d0.x1_2;

import g1.Composer;

import lb.Function3;

public final class DialogAdapter3 implements Function3 {
    public final int kind;
    public final boolean isLoading;

    public DialogAdapter3(int kind, boolean isLoading) {
        this.kind = kind;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object param, Object param2, Object param3) {
        x1_2 scope = (x1_2) param;
        Composer composer = (Composer) param2;
        // Unboxing happens before the switch, so a null third argument throws NullPointerException
        // and a non-Integer throws ClassCastException whatever the kind.
        int changed = (Integer) param3;
        switch (this.kind) {
            case 0:
                return LogoutDialogKt.outlinedButtonContent(this.isLoading, scope,
                        composer, changed);
            case 1:
                return TicketScreenKt.addTicketButtonContent(this.isLoading, scope,
                        composer, changed);
            case 2:
                return TravelStatusScreenKt.buildCancelTripButton(this.isLoading,
                        scope, composer, changed);
            // Kind 3 and every value outside 0 to 2 land here, so the SOS confirm button is the
            // fallback.
            default:
                return TravelStatusScreenKt.buildSosConfirmButton(this.isLoading,
                        scope, composer, changed);
        }
    }
}
