package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike RateTravelResponse, status here is a non-null Int.
 */
data class SosResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    @b_2("en_message") val enMessage: String?
)
