/*
 * Pairs AddPlaceViewModel's fully qualified class name string with a static field of that type.
 */
package com.cynevex.app.presentation.ui.addplace;

public final class AddPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddPlaceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.addplace.AddPlaceViewModel";
}
