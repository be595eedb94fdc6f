/*
 * Holds TripDetailViewModel's fully qualified class name as a string key, so it must be edited if
 * that class is renamed or moved.
 */
package com.cynevex.app.presentation.ui.tripdetail;

public final class TripDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static TripDetailViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel";

}
