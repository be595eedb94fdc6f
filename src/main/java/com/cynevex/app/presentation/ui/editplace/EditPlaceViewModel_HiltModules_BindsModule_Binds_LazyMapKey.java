/*
 * Publishes the view model's fully qualified class name in lazyClassKeyName, a mutable static
 * string, alongside a package-private static field typed as EditPlaceViewModel.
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
public final class EditPlaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel";

  static EditPlaceViewModel keepFieldType;
}
