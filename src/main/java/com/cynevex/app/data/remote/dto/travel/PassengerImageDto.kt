package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null; id is named "_id" through b_2.
 */
data class PassengerImageDto(
    @b_2("_id") val id: String,
    @b_2("fileName") val fileName: String,
    @b_2("path") val path: String
)
