/*
 * Holds ProfileViewModel's fully qualified name as a string key; renaming or moving that class
 * requires editing this literal.
 */
package com.cynevex.app.presentation.ui.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.profile.ProfileViewModel";

  @SuppressWarnings("unused")
  static ProfileViewModel keepFieldType;
}
