package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null; id is named "_id" through SerializedName.
 */
data class PassengerImageDto(
    @SerializedName("_id") val id: String,
    @SerializedName("fileName") val fileName: String,
    @SerializedName("path") val path: String
)
