/*
 * Keeps RegisterViewModel's fully qualified class name as a string key, plus a typed static field
 * that references the class.
 */
package com.cynevex.app.presentation.ui.register;

public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.register.RegisterViewModel";

  static RegisterViewModel keepFieldType;
}
