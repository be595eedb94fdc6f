package com.cynevex.app.presentation.ui.travelstatus

import g1.y2
import kotlinx.coroutines.delay
import u5.e0_2
import u5.n_2
import u5.p0_2

/**
 * When the driver has cancelled the travel, stops polling and after 10 seconds
 * navigates to the pending status screen, removing the travel status screen from the back stack.
 */
suspend fun pendingStatusNavigationEffect(
    viewModel: TravelStatusViewModel,
    navController: n_2,
    isDriverCancelledTravel: y2<Boolean>,
) {
    // Nothing happens unless the driver has cancelled the travel.
    if (isDriverCancelledTravel.value) {
        viewModel.stopPolling()
        // Polling stops before the 10-second wait, not after it.
        delay(10_000)
        // The travel_status entry is popped too, so back cannot return to it.
        navController.a("pending_status/PENDING?initialTravelStatus=&prefillData=") { options: e0_2 ->
            options.a("travel_status") { popUpTo: p0_2 ->
                popUpTo.a = true
            }
            options.b = true
        }
    }
}
