/*
 * Navigates to travel status two seconds after active travel data turns non-null, removing the
 * pending status entry from the back stack.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cynevex.app.data.remote.dto.travel.ActiveTravelData
import kotlinx.coroutines.delay

@Composable
internal fun NavigateToTravelStatusAfterDelay(
    navController: NavController?,
    activeTravelData: State<ActiveTravelData?>
) {
    // Each new value cancels the running wait and restarts it, so only a value held for 2000 ms
    // triggers navigation.
    LaunchedEffect(activeTravelData.value) {
        if (activeTravelData.value == null) return@LaunchedEffect
        delay(2000)
        navController?.navigate("travel_status") {
            popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
}
