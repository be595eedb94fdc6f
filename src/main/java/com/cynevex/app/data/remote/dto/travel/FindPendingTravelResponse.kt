/*
 * Response envelope that keeps data as a raw JsonElement, so each caller decides how to parse its
 * shape.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class FindPendingTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    @SerializedName("en_message") val enMessage: String,
    val data: JsonElement?
)
