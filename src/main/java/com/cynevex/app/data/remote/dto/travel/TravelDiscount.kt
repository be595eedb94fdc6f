package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null; the "code" key is held in discountName.
 */
data class TravelDiscount(
    @b_2("_id") val id:String?=null,
    @b_2("discountPercent") val discountPercent:Int?=null,
    @b_2("code") val discountName:String?=null
)
