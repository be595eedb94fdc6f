/*
 * Carries AccountBanRootViewModel's fully qualified class name as a string key, beside a static
 * field of that type.
 */
package com.cynevex.app.presentation.component.BannedAccount;

public final class AccountBanRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   static AccountBanRootViewModel keepFieldType;
   public static String lazyClassKeyName = "com.cynevex.app.presentation.component.BannedAccount.AccountBanRootViewModel";
}
