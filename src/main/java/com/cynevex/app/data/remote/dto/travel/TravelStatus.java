package com.cynevex.app.data.remote.dto.travel;

import androidx.room.m0_2;

import eb.a_2;

public enum TravelStatus {
    PENDING,
    ACCEPTED,
    EXPIRED,
    NOT_FOUND,
    ERROR,
    UNKNOWN;

    /**
     * Built once from values(), so its order follows declaration order.
     */
    private static final a_2 $ENTRIES = m0_2.A(values());
    
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
