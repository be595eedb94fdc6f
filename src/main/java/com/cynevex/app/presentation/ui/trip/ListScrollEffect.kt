/*
 * Watches the index of the last visible row in a lazy list and passes each change to a load-more
 * check that may request the next page.
 */
package com.cynevex.app.presentation.ui.trip

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ListScrollEffect(
    private val listState: LazyListState,
    private val viewModel: TripViewModel,
    private val trips: State<List<TravelDoc>>,
    private val isLoadingMore: State<Boolean>,
    private val hasNext: State<Boolean>
) {
    suspend fun run() {
        // snapshotFlow re-reads the layout whenever snapshot state changes, and
        // distinctUntilChanged stops scrolling within the same last row from repeating the check;
        // run suspends until its coroutine is cancelled.
        snapshotFlow { lastVisibleIndex(listState) }
            .distinctUntilChanged()
            .collect { last -> LoadMoreEffect(viewModel, trips, isLoadingMore, hasNext).emit(last) }
    }

    companion object {
        /**
         * This is null when no rows are laid out, and the load-more check ignores null.
         */
        fun lastVisibleIndex(state: LazyListState): Int? = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
}
