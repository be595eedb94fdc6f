/*
 * Holds a nullable ActiveTravelData and an optional Long read from "price_with_discount", which
 * defaults to null.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class FindActiveTravelData(
    val travel: ActiveTravelData?,

    @SerializedName("price_with_discount")
    val priceWithDiscount: Long? = null,
)
