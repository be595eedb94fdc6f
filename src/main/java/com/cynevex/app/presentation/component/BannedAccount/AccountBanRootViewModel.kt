/*
 * Hands AccountBanManager's ban state to BannedAccountDialog and clears it through that same
 * manager when the user moves on to support.
 */
package com.cynevex.app.presentation.component.BannedAccount

import androidx.lifecycle.ViewModel

class AccountBanRootViewModel(
    private val accountBanManager: AccountBanManager
) : ViewModel() {
    val banState = accountBanManager.banState

    fun clearAccountBanned() {
        accountBanManager.clearAccountBanned()
    }
}
