package com.cynevex.app.presentation.ui.home;

public enum TripSelectionStep {
    SELECT_ORIGIN,
    SELECT_DESTINATION,
    CONFIRM_DESTINATION;

    /**
     * Built once from values() at class initialisation, so it keeps declaration order.
     */
    private static final eb.a_2 $ENTRIES = androidx.room.m0_2.A(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
