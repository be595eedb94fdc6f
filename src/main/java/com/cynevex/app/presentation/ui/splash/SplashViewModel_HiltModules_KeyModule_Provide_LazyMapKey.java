/*
 * Same string key for SplashViewModel; it must change if the class moves or is renamed.
 */
package com.cynevex.app.presentation.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.splash.SplashViewModel";
}
