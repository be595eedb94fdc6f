package com.cynevex.app.presentation.ui.home;

/**
 * Reordering constants changes ordinal() and the order of values() and getEntries().
 */
public enum PermissionStep {
    NONE,
    LOCATION_RATIONALE,
    LOCATION_REQUESTING,
    LOCATION_PRECISE_RATIONALE,
    LOCATION_DENIED_RATIONALE,
    NOTIFICATION_RATIONALE,
    NOTIFICATION_REQUESTING,
    NOTIFICATION_DENIED_RATIONALE,
    COMPLETE;

    private static final eb.a_2 $ENTRIES = androidx.room.m0_2.A(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
