/*
 * Lists nine permission flow steps in declaration order, from NONE at ordinal 0 to COMPLETE at
 * ordinal 8. getEntries returns one entries list built from values() when the enum class
 * initializes.
 */
package com.cynevex.app.presentation.ui.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries<PermissionStep> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionStep> getEntries() {
        return $ENTRIES;
    }
}
