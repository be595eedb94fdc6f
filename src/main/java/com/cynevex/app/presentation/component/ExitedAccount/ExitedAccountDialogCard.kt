package com.cynevex.app.presentation.component.ExitedAccount

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.ykan

/**
 * Wraps the whole app: when any call reports that the session has ended, the message is shown over
 * the content and the only way on is to log in again.
 */
@Composable
fun ExitedAccountDialog(
    navController: NavController,
    viewModel: AccountExitRootViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    val exitState by viewModel.exitState.collectAsState()
    content()
    if (exitState.isExited) {
        AlertDialog(
            onDismissRequest = {},
            text = { Text(text = exitState.message, fontFamily = ykan) },
            confirmButton = {
                Button(
                    onClick = { onExitedLoginClick(viewModel, navController) },
                    colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
                ) { renderReLoginButtonContent() }
            }
        )
    }
}

fun onExitedLoginClick(viewModel: AccountExitRootViewModel, navController: NavController) {
    viewModel.clearAccountExited()
    navController.navigate("login") { popUpTo(0) { inclusive = true } }
}
