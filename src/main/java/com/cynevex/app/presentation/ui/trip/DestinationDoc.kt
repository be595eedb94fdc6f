/*
 * Destination record from JSON, where _id maps to id and lat, long and address are all nullable.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class DestinationDoc(
    @SerializedName("_id") val id: String?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("long") val long: Double?,
    @SerializedName("address") val address: String?
)
