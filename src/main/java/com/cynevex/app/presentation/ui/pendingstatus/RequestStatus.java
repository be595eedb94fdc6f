/*
 * Lists the two request outcomes, which SendCodeScreenUpdate kind 0 passes to
 * invokePendingStatusScreen. The entries list is built once from values().
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RequestStatus {
    PENDING,
    REJECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
