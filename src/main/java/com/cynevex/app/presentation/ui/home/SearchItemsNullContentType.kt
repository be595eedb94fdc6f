/*
 * Returns null for every item, so all items get the same content type.
 */
package com.cynevex.app.presentation.ui.home

object SearchItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(
        item: Any?,
    ): Nothing? = null
}
