/*
 * Lists three retry targets and caches their EnumEntries view once from values(), so getEntries
 * returns the same instance on every call.
 */
package com.cynevex.app.presentation.ui.splash;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum RetryStep {
    VERSION,
    PROFILE,
    TRAVEL_CHECK;

    private static final EnumEntries<RetryStep> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RetryStep> getEntries() {
        return $ENTRIES;
    }
}
