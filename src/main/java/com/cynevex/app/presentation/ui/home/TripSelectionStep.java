/*
 * Lists three trip selection steps in declaration order, at ordinals 0 to 2. getEntries returns
 * one entries list built from values() when the enum class initializes.
 */
package com.cynevex.app.presentation.ui.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripSelectionStep {
    SELECT_ORIGIN,
    SELECT_DESTINATION,
    CONFIRM_DESTINATION;

    private static final EnumEntries<TripSelectionStep> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TripSelectionStep> getEntries() {
        return $ENTRIES;
    }
}
