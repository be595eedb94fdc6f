/*
 * Publishes the same fully qualified view model name as the binds key, in a mutable static string,
 * next to a package-private static field typed as EditPlaceViewModel.
 */
package com.cynevex.app.presentation.ui.editplace;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EditPlaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel";

  static EditPlaceViewModel keepFieldType;
}
