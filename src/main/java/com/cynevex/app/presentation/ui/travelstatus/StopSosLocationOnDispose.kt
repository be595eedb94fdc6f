package com.cynevex.app.presentation.ui.travelstatus

import android.content.Context
import com.cynevex.app.service.SosLocationService
import g1.j0_2

private class StopSosLocationOnDispose(
    private val context: Context,
) : j0_2 {
    /**
     * Disposal always stops the SOS location service for this context.
     */
    override fun dispose() {
        SosLocationService.stop(context)
    }
}
