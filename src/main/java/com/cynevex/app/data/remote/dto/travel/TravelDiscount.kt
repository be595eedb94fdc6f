/*
 * Maps an optional discount from JSON. Every field defaults to null, and the key "code" fills
 * discountName.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class TravelDiscount(
    @SerializedName("_id") val id:String?=null,
    @SerializedName("discountPercent") val discountPercent:Int?=null,
    @SerializedName("code") val discountName:String?=null
)
