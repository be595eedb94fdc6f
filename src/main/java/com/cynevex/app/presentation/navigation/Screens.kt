/*
 * Adds three destinations to a navigation graph, each matched by its serializable route class, and
 * hands each screen the callbacks the caller supplies. Only the chat destination reads its route
 * arguments here; the other two pass on just callbacks or the controller.
 */
package com.cynevex.app.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cynevex.app.presentation.ui.chat.ChatScreen
import com.cynevex.app.presentation.ui.editplace.EditPlaceScreen
import com.cynevex.app.presentation.ui.tripdetail.TripDetailScreen

fun NavGraphBuilder.chatScreen(onBack: () -> Unit) {
    // toRoute rebuilds the Chat object from the back stack entry's arguments, so the driver name
    // and photo reach the screen unchanged.
    composable<Chat> { backStackEntry ->
        val args = backStackEntry.toRoute<Chat>()

        ChatScreen(
            driverName = args.driverName,
            driverPhoto = args.driverPhoto,
            onNavigateBack = onBack
        )
    }
}

fun NavGraphBuilder.tripDetailScreen(
    onBack: () -> Unit,
    onHome: () -> Unit,
    onRepeat: (String) -> Unit
) {
    composable<TripDetail> {
        TripDetailScreen(
            onBackClick = onBack,
            onRepeat = onRepeat
        )
    }
}

fun NavGraphBuilder.editPlaceScreen(
    navController: NavController,
    onBack: () -> Unit,
    onSelectLocation: (Double, Double) -> Unit
) {
    composable<EditSavedPlace> { backStackEntry ->
        EditPlaceScreen(
            navController = navController,
            onBack = onBack,
            onSelectLocation = onSelectLocation
        )
    }
}
