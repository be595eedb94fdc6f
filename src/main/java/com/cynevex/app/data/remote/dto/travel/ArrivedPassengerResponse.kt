/*
 * Holds the arrived-passenger reply; Gson matches these fields by their own names.
 */
package com.cynevex.app.data.remote.dto.travel

data class ArrivedPassengerResponse(
    val status: Int? = null,
    val success: Boolean = false,
    val message: String? = null,
    val en_message: String? = null
)
