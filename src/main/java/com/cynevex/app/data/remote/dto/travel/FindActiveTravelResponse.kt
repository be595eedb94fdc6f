/*
 * Response envelope: status code, success flag, nullable messages with the English one from
 * "en_message", and a nullable FindActiveTravelData.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class FindActiveTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    @SerializedName("en_message") val enMessage: String?,
    val data: FindActiveTravelData?
)
