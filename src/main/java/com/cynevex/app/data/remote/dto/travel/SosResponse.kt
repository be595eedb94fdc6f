/*
 * Reply to an SOS call; unlike RateTravelResponse, status is declared a non-null Int here.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class SosResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    @SerializedName("en_message") val enMessage: String?
)
