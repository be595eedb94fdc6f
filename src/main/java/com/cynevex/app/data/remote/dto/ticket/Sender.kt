package com.cynevex.app.data.remote.dto.ticket

/**
 * Who wrote a ticket message. Only one of the infos is set; adminInfo is null for the user's own
 * messages.
 */
data class Sender(
    val adminInfo: UserInfo?,
    val userInfo: UserInfo?,
    val driverInfo: UserInfo?
)
