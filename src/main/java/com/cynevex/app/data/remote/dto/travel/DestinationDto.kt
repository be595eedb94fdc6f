/*
 * Holds one destination with coordinates; JSON "long" maps to lng and "_id" to id, and order is
 * read as an Int.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DestinationDto(
    @SerializedName("_id") val id: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val lng: Double,
    @SerializedName("address") val address: String,
    @SerializedName("order") val order: Int
)
