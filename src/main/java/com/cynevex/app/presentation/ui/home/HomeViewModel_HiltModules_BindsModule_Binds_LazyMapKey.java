/*
 * Stores HomeViewModel's fully qualified class name as a string key, formed by joining the package
 * and the simple name with a dot.
 */
package com.cynevex.app.presentation.ui.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static HomeViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.home" + '.' + "HomeViewModel";
}
