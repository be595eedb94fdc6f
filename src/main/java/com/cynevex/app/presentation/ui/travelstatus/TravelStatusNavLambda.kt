package com.cynevex.app.presentation.ui.travelstatus

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope

/**
 * Shared function object: kind 0 runs the SOS location effect.
 */
class TravelStatusNavLambda(val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Kind 0 requires a DisposableEffectScope argument; anything else throws ClassCastException.
            0 -> {
                sosLocationEffect(
                    context,
                    p0 as DisposableEffectScope
                )
            }
            // Any other kind was the navigation library's own code (rememberNavController's saver,
            // restoring a NavController from its saved state), merged here by R8; it is not the app's.
            else -> null
        }
    }
}
