/*
 * Calls stopPollingFindTravel on the view model when this composable leaves composition; keyed on
 * Unit, so it registers once.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel

@Composable
internal fun StopPollingOnDispose(viewModel: PendingStatusViewModel) {
    DisposableEffect(Unit) {
        onDispose { viewModel.stopPollingFindTravel() }
    }
}
