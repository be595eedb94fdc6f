package com.cynevex.app.presentation.component.BannedAccount

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.ykan

/**
 * Wraps the whole app: when any call reports a ban, the message is shown over the content and the
 * only way on is the support tickets, which keep working for a banned user.
 */
@Composable
fun BannedAccountDialog(
    navController: NavController,
    viewModel: AccountBanRootViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    val banState by viewModel.banState.collectAsState()
    content()
    if (banState.isBanned) {
        AlertDialog(
            onDismissRequest = {},
            text = { Text(text = banState.message, fontFamily = ykan) },
            confirmButton = {
                TextButton(onClick = { clearBanAndNavigateToTicket(viewModel, navController) }) {
                    Text(text = "ارتباط با پشتیبانی", fontFamily = ykan, color = CynevexPink)
                }
            }
        )
    }
}

fun clearBanAndNavigateToTicket(viewModel: AccountBanRootViewModel, navController: NavController) {
    viewModel.clearAccountBanned()
    navController.navigate("ticket") { launchSingleTop = true }
}
