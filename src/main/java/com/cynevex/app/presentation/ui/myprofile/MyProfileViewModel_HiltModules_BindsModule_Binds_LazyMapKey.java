/*
 * Pairs MyProfileViewModel's fully qualified class name string with a static field of that type.
 */
package com.cynevex.app.presentation.ui.myprofile;

public final class MyProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel";

  static MyProfileViewModel keepFieldType;
}
