package com.cynevex.app.presentation.component.BannedAccount

/**
 * The defaults describe an account that is not banned, with an empty message.
 */
data class AccountBanState(
    val isBanned: Boolean = false,
    val message: String = ""
)
