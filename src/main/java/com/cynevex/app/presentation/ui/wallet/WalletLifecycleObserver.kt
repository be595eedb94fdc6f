package com.cynevex.app.presentation.ui.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState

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
                handleWalletLifecycleEvent(first as WalletViewModel, second as MutableState<Boolean>, source, event)
            }
        }
    }
}

/**
 * The wallet screen's return-from-payment observer: only a resume that follows a payment redirect
 * reloads, and the flag is cleared first so each return reloads once.
 */
private fun handleWalletLifecycleEvent(
    viewModel: WalletViewModel,
    shouldRefreshOnResume: MutableState<Boolean>,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    if (event == Lifecycle.Event.ON_RESUME && shouldRefreshOnResume.value) {
        shouldRefreshOnResume.value = false
        viewModel.refreshWalletScreen()
    }
}
