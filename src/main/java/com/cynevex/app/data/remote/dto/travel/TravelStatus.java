/*
 * Six status constants in declaration order, with one Kotlin EnumEntries list built from values()
 * at class initialization.
 */
package com.cynevex.app.data.remote.dto.travel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum TravelStatus {
    PENDING,
    ACCEPTED,
    EXPIRED,
    NOT_FOUND,
    ERROR,
    UNKNOWN;

    private static final EnumEntries<TravelStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    /**
     * Returns that same list on every call.
     */
    public static EnumEntries<TravelStatus> getEntries() {
        return $ENTRIES;
    }
}
