/*
 * Collects active-travel responses and hands only successful ones to the view model's success
 * handler.
 */
package com.cynevex.app.presentation.ui.travelstatus

import kotlinx.coroutines.flow.FlowCollector as g_2
import com.cynevex.app.data.remote.dto.travel.FindActiveTravelResponse

/**
 * Collector implementation for active travel flow
 */
private class ActiveTravelCollector(private val model: TravelStatusViewModel) : g_2<FindActiveTravelResponse?> {
    override suspend fun emit(value: FindActiveTravelResponse?) {
        // Null responses and those whose success flag is false or null are dropped without any
        // call.
        if (value?.success == true) {
            model.handleActiveTravelSuccess(value)
        }
    }
}
