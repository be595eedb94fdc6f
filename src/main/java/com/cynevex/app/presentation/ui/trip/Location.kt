/*
 * Gson model of a coordinate pair plus a nullable address text, all read from the lat, long and
 * address keys.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("long") val long: Double?,
    @SerializedName("address") val address: String?
)
