package com.cynevex.app.presentation.ui.paymentstatus;

import androidx.room.m0_2;

/**
 * Only two methods are listed here, unlike PaymentMethod, which also has CASH.
 */
public enum PaymentStatusMethod {
    WALLET,
    ONLINE;

    private static final eb.a_2 $ENTRIES = m0_2.A(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
