package com.cynevex.app.presentation.ui.travelstatus

import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import g1.j0_2

private class TravelStatusObserverDisposable(
    private val lifecycleOwner: v_2,
    private val observer: t_2,
    private val viewModel: TravelStatusViewModel,
) : j0_2 {
    /**
     * Disposal undoes both: the lifecycle observer is removed and polling stops.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.c(observer)
        viewModel.stopPolling()
    }
}
