/*
 * Stores PendingViewModel's fully qualified name as a string key. The keepFieldType field is never
 * assigned here and only names the type.
 */
package com.cynevex.app.presentation.ui.pending;

public final class PendingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.pending.PendingViewModel";

  static PendingViewModel keepFieldType;
}
