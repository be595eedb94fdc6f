/*
 * Holds whether the account has exited and the message to show.
 */
package com.cynevex.app.presentation.component.ExitedAccount

data class AccountExitState(
    val isExited: Boolean = false,
    val message: String = ""
)
