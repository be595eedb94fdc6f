/*
 * Request body that sends one discount code under the JSON key code.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class ApplyDiscountCodeRequest(
    @SerializedName("code") val code: String
)
