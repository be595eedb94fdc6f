/*
 * Pairs the KeyModule provide binding with TripDetailViewModel's fully qualified name, a string
 * that must track any rename or package move.
 */
package com.cynevex.app.presentation.ui.tripdetail;

public final class TripDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static TripDetailViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel";

}
