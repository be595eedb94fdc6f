/*
 * Stores AccountExitRootViewModel's fully qualified name as a plain string, which must be edited
 * by hand if that class moves.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

public final class AccountExitRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountExitRootViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel";
}
