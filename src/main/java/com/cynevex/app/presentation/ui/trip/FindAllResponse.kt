/*
 * Gson envelope for a response, holding a status code, a success flag and two message variants.
 * The data is kept as an untyped JsonElement, so any shape is accepted. Missing status or success
 * keys read as 0 and false.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class FindAllResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("en_message") val enMessage: String?,
    @SerializedName("data") val data: JsonElement?
)
