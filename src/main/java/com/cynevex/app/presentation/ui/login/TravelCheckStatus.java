/*
 * Three outcomes of a travel check; getEntries() returns a Kotlin EnumEntries view that is built
 * once from values() when the class loads.
 */
package com.cynevex.app.presentation.ui.login;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TravelCheckStatus {
    HAS_TRAVEL, NO_TRAVEL, ERROR;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
