package com.cynevex.app.presentation.ui.pending;

import androidx.room.EnumEntriesSupport;

import kotlin.enums.EnumEntries;

public enum ProfileStatus {
    PENDING,
    REJECTED,
    ACCEPTED,
    INCOMPLETE;

    /**
     * Built once from values(), so it follows declaration order. Reordering the constants changes
     * it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesSupport.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
