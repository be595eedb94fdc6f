/*
 * Decides, for each last-visible index it receives, whether to ask the view model for the next
 * page of trips.
 */
package com.cynevex.app.presentation.ui.trip

import androidx.compose.runtime.State

internal class LoadMoreEffect(
    private val viewModel: TripViewModel,
    private val trips: State<List<TravelDoc>>,
    private val isLoadingMore: State<Boolean>,
    private val hasNext: State<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // This fires within five rows of the end: with 20 trips, indices 15 through 19 qualify,
        // unless a load is already running or no page remains.
        if (value != null && trips.value.size > 0 && value >= trips.value.size - 5 && !isLoadingMore.value && hasNext.value) {
            viewModel.loadNextPage()
        }
    }
}
