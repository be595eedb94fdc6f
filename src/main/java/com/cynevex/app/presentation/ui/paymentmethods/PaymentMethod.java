package com.cynevex.app.presentation.ui.paymentmethods;

import androidx.room.m0_2;

/**
 * The order of the constants fixes their ordinals and the order of getEntries(), so reordering
 * them changes both.
 */
public enum PaymentMethod {
    WALLET,
    ONLINE,
    CASH;

    /**
     * Built once from values() when the class loads, so the entries follow declaration order.
     */
    private static final eb.a_2 $ENTRIES = m0_2.A(values());

    public static eb.a_2 getEntries() {
        return $ENTRIES;
    }
}
