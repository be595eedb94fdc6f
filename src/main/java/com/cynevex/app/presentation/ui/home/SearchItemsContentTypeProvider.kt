/*
 * Turns a per-item content-type function into an index lookup over the captured list.
 */
package com.cynevex.app.presentation.ui.home

import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto

class SearchItemsContentTypeProvider(
    private val contentType: (PlaceItemDto) -> Any?,
    private val items: List<PlaceItemDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
