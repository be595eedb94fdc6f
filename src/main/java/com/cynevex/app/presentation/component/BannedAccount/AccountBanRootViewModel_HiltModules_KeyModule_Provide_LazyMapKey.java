/*
 * Holds the same class-name key as the BindsModule key holder, again beside a static field of the
 * view model type.
 */
package com.cynevex.app.presentation.component.BannedAccount;

public final class AccountBanRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static AccountBanRootViewModel keepFieldType;
   public static String lazyClassKeyName = "com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel";
}
