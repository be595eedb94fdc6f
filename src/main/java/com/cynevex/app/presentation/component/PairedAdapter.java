/*
 * Holds a flag and two loosely typed values and replays them into one of four composable content
 * functions chosen by index. The composer and change mask it receives are passed along. The casts
 * of start and end depend on the branch, so each index needs matching argument types.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import g1.Composer;

import lb.Function0;
import lb.Function1;
import lb.Function2;

import xa.Function;

public final class PairedAdapter implements Function2 {
    public final int index;
    public final boolean isLoading;
    public final Function start;
    /**
     * For indexes 0 to 2, start and end must both be Function0. For any other index, start must be
     * a Function1 and end a String, or the casts in invoke throw ClassCastException.
     */
    public final Object end;

    public PairedAdapter(boolean isLoading, Function start, Object end, int index) {
        this.index = index;
        this.isLoading = isLoading;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        switch (index) {
            case 0:
                return LogoutDialogKt.logoutDialogContent(this.isLoading, (Function0) start, (Function0) end,
                        (Composer) param, (Integer) param2);
            case 1:
                return TravelStatusScreenKt.sosConfirmDialog(this.isLoading, (Function0) start,
                        (Function0) end, (Composer) param, (Integer) param2);
            case 2:
                return TravelStatusScreenKt.showCancelTripDialog(this.isLoading, (Function0) start,
                        (Function0) end, (Composer) param, (Integer) param2);
            // Default covers index 3 and every other value, so the register checkbox content is
            // the fallback.
            default:
                return RegisterScreenKt.hideFullNameCheckboxContent(this.isLoading, (Function1) start,
                        (String) end, (Composer) param, (Integer) param2);
        }
    }
}
