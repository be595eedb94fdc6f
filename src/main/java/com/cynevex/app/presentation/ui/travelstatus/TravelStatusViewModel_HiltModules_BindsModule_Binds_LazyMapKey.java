/*
 * Holds the fully qualified class name of TravelStatusViewModel as a string constant, next to a
 * static field declared with that type.
 */
package com.cynevex.app.presentation.ui.travelstatus;

public final class TravelStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static TravelStatusViewModel keepFieldType;
    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel";
}
