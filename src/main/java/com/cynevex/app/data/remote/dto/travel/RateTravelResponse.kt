/*
 * Reply to a travel rating, with "en_message" mapped to enMessage and status nullable.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class RateTravelResponse(
    val status: Int?,
    val success: Boolean,
    val message: String?,
    @SerializedName("en_message") val enMessage: String?,
)
