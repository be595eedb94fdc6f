/*
 * Wraps a search reply: a count and the list of PlaceItemDto results.
 */
package com.cynevex.app.data.remote.dto.neshan

data class SearchResponseDto(
    val count: Int,
    val items: List<PlaceItemDto>
)
