/*
 * Reply to a discount-code request; every parameter has a default, so keys missing from the JSON
 * leave success false and the other fields null.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class ApplyDiscountCodeResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("en_message") val enMessage: String? = null,
    @SerializedName("data") val data: Long? = null
)
