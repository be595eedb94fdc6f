/*
 * Packs a loading flag, two callbacks and an int into a composable two-argument function. Its
 * invoke picks the logout dialog or one of two travel-status dialogs by index and passes the
 * stored values along with the composer and change mask.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import g1.Composer;

import lb.Function0;
import lb.Function2;

public final class OffsetAdapter implements Function2 {
    public final int index;
    public final boolean isLoading;
    public final Function0 start;
    public final Function0 end;
    public final int offset;

    /**
     * Parameter order differs from field order: the fourth argument becomes offset and the fifth
     * becomes index, which drives the switch.
     */
    public OffsetAdapter(boolean param, Function0 param2, Function0 param3, int param4, int param5) {
        this.index = param5;
        this.isLoading = param;
        this.start = param2;
        this.end = param3;
        this.offset = param4;
    }

    @Override
    public final Object invoke(Object composer, Object param) {
        switch (this.index) {
            case 0:
                return LogoutDialogKt.logoutDialogRecompose(this.isLoading, this.start, this.end,
                        this.offset, (Composer) composer, (Integer) param);
            case 1:
                return TravelStatusScreenKt.showSosConfirmDialog(this.isLoading, this.start, this.end,
                        this.offset, (Composer) composer, (Integer) param);
            // Index 2 and any value other than 0 or 1 build the cancel-trip dialog.
            default:
                return TravelStatusScreenKt.cancelTripDialog(this.isLoading, this.start, this.end,
                        this.offset, (Composer) composer, (Integer) param);
        }
    }
}
