package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * Only lng carries a SerializedName name; lat and address use their property names as they are.
 */
data class LocationPoint(
    // backend: { lat, long, address }
    val lat: Double,
    @SerializedName("long") val lng: Double,
    val address: String
)
