/*
 * Keeps SavedPlacesViewModel's fully qualified class name as a string key, plus a typed static
 * field that references the class.
 */
package com.cynevex.app.presentation.ui.savedplaces;

public final class SavedPlacesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel";

  static SavedPlacesViewModel keepFieldType;
}
