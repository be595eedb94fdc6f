package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * It has the same three fields as PassengerSnapshot, but each carries an explicit SerializedName name.
 */
data class PassengerSnapshotDto(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("mobile") val mobile: String,
)
