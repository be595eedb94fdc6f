/*
 * Records WalletViewModel's fully qualified name as a string key, which must follow any rename or
 * package move of that class.
 */
package com.cynevex.app.presentation.ui.wallet;

public final class WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static WalletViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.wallet.WalletViewModel";

}
