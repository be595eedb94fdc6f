/*
 * Navigates to the home map route once the shared navigateToHome flag turns true, removing the
 * pending status entry from the back stack.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

@Composable
internal fun NavigateToHomeEffect(navController: NavController?, navigateToHome: MutableState<Boolean>) {
    // Reruns whenever the flag changes; false does nothing, and a null navController skips
    // navigation silently.
    LaunchedEffect(navigateToHome.value) {
        if (navigateToHome.value) {
            // Leave the pending status screen for good so back does not return to it
            navController?.navigate("home_map?showCancel=false&prefillData=") {
                popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }
    }
}
