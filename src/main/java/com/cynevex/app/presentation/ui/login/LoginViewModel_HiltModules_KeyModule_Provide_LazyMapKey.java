/*
 * Same key as its binds twin: LoginViewModel's qualified name, beside a field of that type.
 */
package com.cynevex.app.presentation.ui.login;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.login.LoginViewModel";

  static LoginViewModel keepFieldType;
}
