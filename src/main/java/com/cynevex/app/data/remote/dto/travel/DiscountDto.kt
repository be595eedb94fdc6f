/*
 * Gson model of a discount: its "_id", code and whole-number percentage, each nullable.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DiscountDto(
    @SerializedName("_id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("discountPercent") val discountPercent: Int?
)
