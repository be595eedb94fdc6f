/*
 * Calls the view model's clearError 3000 ms after entering composition; leaving composition sooner
 * cancels the wait, so nothing is cleared.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel
import kotlinx.coroutines.delay

@Composable
internal fun ClearErrorAfterDelay(viewModel: PendingStatusViewModel) {
    LaunchedEffect(Unit) {
        delay(3000)
        viewModel.clearError()
    }
}
