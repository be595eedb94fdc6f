package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * The property is lng, but its b_2 name stays "long", the backend's key.
 */
data class LocationDto(
    @b_2("lat") val lat: Double,
    @b_2("long") val lng: Double,
    @b_2("address") val address: String,
)
