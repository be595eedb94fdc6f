/*
 * Stores PendingStatusViewModel's fully qualified class name as a string key, formed by joining
 * the package and the simple name with a dot.
 */
package com.cynevex.app.presentation.ui.home;

public final class PendingStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PendingStatusViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.home" + '.' + "PendingStatusViewModel";
}
