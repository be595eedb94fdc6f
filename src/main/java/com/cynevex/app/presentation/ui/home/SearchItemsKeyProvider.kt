/*
 * Turns a per-item key function into an index lookup over the captured list.
 */
package com.cynevex.app.presentation.ui.home

import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto

class SearchItemsKeyProvider(
    private val key: (PlaceItemDto) -> Any,
    private val items: List<PlaceItemDto>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
