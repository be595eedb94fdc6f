package com.cynevex.app.presentation.ui.login;

import androidx.room.m0_2;

import eb.a_2;

public enum TravelCheckStatus {
    HAS_TRAVEL, NO_TRAVEL, ERROR;

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Filled once from values() at class initialization; getEntries returns that same object.
     */
    private static final a_2 $ENTRIES;

    static {
        $ENTRIES = m0_2.A(values());
    }
}
