/*
 * Publishes the view model's fully qualified class name in lazyClassKeyName, a mutable static
 * string, alongside a package-private static field typed as EndOfTravelViewModel.
 */
package com.cynevex.app.presentation.ui.endoftravel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class EndOfTravelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel";

  static EndOfTravelViewModel keepFieldType;
}
