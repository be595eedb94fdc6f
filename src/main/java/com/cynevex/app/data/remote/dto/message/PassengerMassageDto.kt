/*
 * Holds a single message string as a plain data payload.
 */
package com.cynevex.app.data.remote.dto.message

data class PassengerMassageDto(
    val message: String
)
