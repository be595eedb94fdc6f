package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * It has the same three fields as PassengerSnapshot, but each carries an explicit b_2 name.
 */
data class PassengerSnapshotDto(
    @b_2("firstName") val firstName: String,
    @b_2("lastName") val lastName: String,
    @b_2("mobile") val mobile: String,
)
