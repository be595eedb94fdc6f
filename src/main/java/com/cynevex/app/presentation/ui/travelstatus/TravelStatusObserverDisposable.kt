/*
 * Cleanup for a lifecycle-bound Compose effect: when the effect is disposed, it unregisters the
 * lifecycle observer and then stops the view model's polling.
 */
package com.cynevex.app.presentation.ui.travelstatus

import androidx.lifecycle.LifecycleEventObserver as t_2
import androidx.lifecycle.LifecycleOwner as v_2
import androidx.compose.runtime.DisposableEffectResult as j0_2

private class TravelStatusObserverDisposable(
    private val lifecycleOwner: v_2,
    private val observer: t_2,
    private val viewModel: TravelStatusViewModel,
) : j0_2 {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        viewModel.stopPolling()
    }
}
