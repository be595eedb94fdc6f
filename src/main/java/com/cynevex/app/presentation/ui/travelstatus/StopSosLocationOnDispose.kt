package com.cynevex.app.presentation.ui.travelstatus

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.cynevex.app.service.SosLocationService
import androidx.compose.runtime.DisposableEffectResult as j0_2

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

// Body of the screen's DisposableEffect: stops the SOS location service when the screen leaves.
fun sosLocationEffect(context: Context, scope: DisposableEffectScope): DisposableEffectResult =
    StopSosLocationOnDispose(context)
