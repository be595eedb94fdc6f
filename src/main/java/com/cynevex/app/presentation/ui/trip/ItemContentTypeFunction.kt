/*
 * Maps a list position to a lazy-list content type, which is null for every trip.
 */
package com.cynevex.app.presentation.ui.trip

internal class ItemContentTypeFunction(
    private val items: List<TravelDoc>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
