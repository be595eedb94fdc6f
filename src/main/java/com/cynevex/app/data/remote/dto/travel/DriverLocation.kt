/*
 * Gson model of coordinates: latitude matches its property name, and longitude comes from the key
 * "long".
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DriverLocation(
    val lat: Double,
    @SerializedName("long")
    val lng: Double
)
