/*
 * Key function that gives null for every item it receives.
 */
package com.cynevex.app.presentation.ui.wallet

object WalletItemDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
