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
        // The waiting screen below, which still holds the accepted travel, is popped with the
        // travel_status entry above it, so back cannot return to either and the new one searches.
        navController.navigate("pending_status/PENDING?initialTravelStatus=&prefillData=") {
            popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
}
