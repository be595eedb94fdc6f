package com.cynevex.app.presentation.ui.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import d.k
import d.z_2
import g1.b1
import r4.l_2
import r4.m_2

/**
 * What first and second hold depends on kind.
 */
class WalletLifecycleObserver(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                handleWalletLifecycleEvent(first as WalletViewModel, second as b1, source, event)
            }
            1 -> {
                val owner = first as z_2
                val activity = second as k
                // Only ON_CREATE is acted on. Later events are ignored.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = activity.onBackInvokedDispatcher
                    owner.b(dispatcher)
                }
            }
            else -> {
                val target = first as l_2
                val observer = second as m_2
                // Nothing happens until ON_DESTROY.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    target.b(observer)
                }
            }
        }
    }
}
