/*
 * Lists three payment choices, wallet, online and cash, with an entries list built once from
 * values() in declaration order.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod {
    WALLET,
    ONLINE,
    CASH;

    private static final EnumEntries<PaymentMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentMethod> getEntries() {
        return $ENTRIES;
    }
}
