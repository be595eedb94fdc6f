package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * The property is lng, but its SerializedName name stays "long", the backend's key.
 */
data class LocationDto(
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val lng: Double,
    @SerializedName("address") val address: String,
)
