package com.cynevex.app.presentation.ui.paymentstatus;

import androidx.room.m0_2;

/**
 * Ordinals and getEntries() follow this declaration order.
 */
public enum PaymentStatus {
    VERIFYING,
    SUCCESS,
    FAILED;

    private static final eb.a_2 $ENTRIES = m0_2.A(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
