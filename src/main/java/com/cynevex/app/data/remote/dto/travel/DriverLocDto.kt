package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * Driver coordinates; the longitude is read from the JSON key "long".
 */
data class DriverLocDto(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("long")
    val lng: Double
)
