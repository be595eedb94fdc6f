/*
 * Lists two payment method choices, wallet and online, with an entries list built once from
 * values() in declaration order.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentStatusMethod {
    WALLET,
    ONLINE;

    private static final EnumEntries<PaymentStatusMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentStatusMethod> getEntries() {
        return $ENTRIES;
    }
}
