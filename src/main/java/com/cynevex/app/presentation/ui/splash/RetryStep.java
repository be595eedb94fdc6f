package com.cynevex.app.presentation.ui.splash;

import androidx.room.m0_2;

import eb.a_2;

public enum RetryStep {
    VERSION,
    PROFILE,
    TRAVEL_CHECK;

    /**
     * Built once from values(), so the entries keep declaration order: VERSION, PROFILE,
     * TRAVEL_CHECK.
     */
    private static final a_2 $ENTRIES = m0_2.A(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
