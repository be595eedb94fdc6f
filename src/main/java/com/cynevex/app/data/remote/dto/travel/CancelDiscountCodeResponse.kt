/*
 * Holds the reply to cancelling a discount code; each field names its JSON key, so enMessage reads
 * the "en_message" key.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class CancelDiscountCodeResponse(

    @field:SerializedName("status")
    val status: Int? = null,

    @field:SerializedName("success")
    val success: Boolean = false,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("en_message")
    val enMessage: String? = null,

    @field:SerializedName("data")
    val data: String? = null
)
