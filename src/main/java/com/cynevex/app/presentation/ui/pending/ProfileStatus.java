/*
 * Lists the four profile states that PendingComposableLambda's kind 0 passes to
 * PendingScreenContent. getEntries returns a list built once from values(), in declaration order.
 */
package com.cynevex.app.presentation.ui.pending;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProfileStatus {
    PENDING,
    REJECTED,
    ACCEPTED,
    INCOMPLETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
