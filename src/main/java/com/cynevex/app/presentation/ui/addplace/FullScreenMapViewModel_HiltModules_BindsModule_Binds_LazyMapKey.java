/*
 * Pairs FullScreenMapViewModel's fully qualified class name string with a static field of that
 * type.
 */
package com.cynevex.app.presentation.ui.addplace;

public final class FullScreenMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FullScreenMapViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.addplace.FullScreenMapViewModel";
}
