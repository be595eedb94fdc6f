/*
 * Lists three payment result states, verifying, success and failed, with an entries list built
 * once from values() in declaration order.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentStatus {
    VERIFYING,
    SUCCESS,
    FAILED;

    private static final EnumEntries<PaymentStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentStatus> getEntries() {
        return $ENTRIES;
    }
}
