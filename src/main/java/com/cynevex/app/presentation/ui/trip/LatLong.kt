/*
 * Gson model of a coordinate pair that maps the JSON key long onto a nullable property.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class LatLong(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("long") val long: Double?
)
