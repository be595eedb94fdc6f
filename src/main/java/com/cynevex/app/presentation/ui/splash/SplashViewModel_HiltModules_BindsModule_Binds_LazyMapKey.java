/*
 * Stores SplashViewModel's fully qualified name as a string key, which must track renames.
 */
package com.cynevex.app.presentation.ui.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.splash.SplashViewModel";
}
