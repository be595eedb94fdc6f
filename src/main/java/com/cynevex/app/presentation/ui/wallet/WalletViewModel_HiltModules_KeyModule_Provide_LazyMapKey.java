/*
 * Keeps WalletViewModel's fully qualified name as the key string for the KeyModule provide
 * binding, so it must match that class's actual name.
 */
package com.cynevex.app.presentation.ui.wallet;

public final class WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static WalletViewModel keepFieldType;

    public static String lazyClassKeyName = "com.cynevex.app.presentation.ui.wallet.WalletViewModel";

}
