/*
 * Discount-code record parsed by Gson, where discountPercent is a nullable Int and stays null if
 * absent.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class Discount(
    @SerializedName("_id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("discountPercent") val discountPercent: Int?
)
