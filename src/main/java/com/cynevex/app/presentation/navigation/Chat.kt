/*
 * Serializable navigation route that carries the driver's name and photo to the chat screen.
 */
package com.cynevex.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Chat(
    val driverName: String = "",
    val driverPhoto: String = ""
)
