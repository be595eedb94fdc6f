/*
 * Adapts a key function that takes an index and a trip into an index-only lambda, by looking up
 * the trip at that index before calling it.
 */
package com.cynevex.app.presentation.ui.trip

internal class ItemKeyFunction(
    private val key: (Int, TravelDoc) -> Any,
    private val items: List<TravelDoc>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
