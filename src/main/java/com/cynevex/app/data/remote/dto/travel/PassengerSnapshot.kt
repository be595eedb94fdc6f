package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * The field order differs from PassengerSnapshotDto, and mobile has no b_2 name.
 */
data class PassengerSnapshot(
    @b_2("lastName") val lastName: String,
    @b_2("firstName") val firstName: String,
    val mobile: String
)
