package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only lng carries a b_2 name; lat and address use their property names as they are.
 */
data class LocationPoint(
    // backend: { lat, long, address }
    val lat: Double,
    @b_2("long") val lng: Double,
    val address: String
)
