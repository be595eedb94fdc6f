/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.cynevex.app.presentation.ui.wallet

class WalletItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
