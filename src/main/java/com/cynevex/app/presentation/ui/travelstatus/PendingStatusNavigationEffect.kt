package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.runtime.State as y2
import kotlinx.coroutines.delay
import androidx.navigation.NavController as n_2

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
        navController.navigate("pending_status/PENDING?initialTravelStatus=&prefillData=") {
            popUpTo("travel_status") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
}
