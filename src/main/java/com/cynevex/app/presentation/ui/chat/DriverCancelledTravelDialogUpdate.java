/*
 * Forwards a two-argument invoke (a composer and an int) with the stored changed value to one of
 * two restart functions. classId 0 goes to ChatScreenKt's preview content, and any other id goes
 * to TravelStatusScreenKt's cancelled-travel dialog restart. Both casts run before the switch, so
 * wrong argument types fail for either id.
 */
package com.cynevex.app.presentation.ui.chat;

import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import g1.p_2;

// Shared body of several composable restart lambdas; classId picks the one to run.
public final class DriverCancelledTravelDialogUpdate implements lb.e_2 {
    public final int classId;
    public final int changed;

    /**
     * The argument order is changed first, then classId.
     */
    public DriverCancelledTravelDialogUpdate(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int classId = this.classId;
        p_2 composer = (p_2) p1;
        int flags = (Integer) p2;
        switch (classId) {
            case 0:
                return ChatScreenKt.chatScreenPreviewContent$lambda$68(changed, composer, flags);
            default:
                return TravelStatusScreenKt.driverCancelledTravelDialogRestart(changed, composer, flags);
        }
    }
}
