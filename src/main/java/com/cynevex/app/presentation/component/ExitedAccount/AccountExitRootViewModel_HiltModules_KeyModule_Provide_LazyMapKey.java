/*
 * Holds the same key string and typed field as the BindsModule counterpart; both literals name
 * AccountExitRootViewModel and must stay in step.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

public final class AccountExitRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountExitRootViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel";
}
