/*
 * Publishes the same fully qualified view model name as the binds key, in a mutable static string,
 * beside a package-private static field typed as EndOfTravelViewModel.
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
public final class EndOfTravelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.endoftravel.EndOfTravelViewModel";

  static EndOfTravelViewModel keepFieldType;
}
