/*
 * Exposes AccountExitManager's exit state to the UI and forwards clear requests to that same
 * manager.
 */
package com.cynevex.app.presentation.component.ExitedAccount

import androidx.lifecycle.ViewModel

class AccountExitRootViewModel(
    private val accountExitManager: AccountExitManager
) : ViewModel() {
    val exitState = accountExitManager.exitState

    fun clearAccountExited() {
        accountExitManager.clearAccountExited()
    }
}
