package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * The field order differs from PassengerSnapshotDto, and mobile has no SerializedName name.
 */
data class PassengerSnapshot(
    @SerializedName("lastName") val lastName: String,
    @SerializedName("firstName") val firstName: String,
    val mobile: String
)
