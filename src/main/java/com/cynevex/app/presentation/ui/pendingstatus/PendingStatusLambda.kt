package com.cynevex.app.presentation.ui.pendingstatus

import u5.b0_2
import u5.n_2
import u5.x_2

class PendingStatusLambda(private val state: n_2, private val selector: Int) :
    Function0<Any> {
    /**
     * Selector picks the action: 0 calls navigateToHomeMap, 1 passes the enabled flag to the
     * callback, and any other value builds b0_2.
     */
    override fun invoke(): Any = when (selector) {
        0 -> navigateToHomeMap(state)
        1 -> {
            val callback = state.f
            // Enabled only when more than one non-graph destination is on the back stack
            val enabled = state.g && state.b.f.count { it.l !is x_2 } > 1
            callback.f(enabled)
            Unit
        }
        else -> {
            val ctx = state.a
            val navProv = state.b.s
            b0_2()
        }
    }
}
