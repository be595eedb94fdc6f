/*
 * Stores the TripViewModel class name as a string key, alongside a static field typed
 * TripViewModel.
 */
package com.cynevex.app.presentation.ui.trip;

public final class TripViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.trip.TripViewModel";

  static TripViewModel keepFieldType;
}
