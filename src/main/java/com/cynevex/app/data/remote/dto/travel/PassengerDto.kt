/*
 * Gson maps a passenger's JSON "_id" key to id and nests image as PassengerImageDto.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class PassengerDto(
    @SerializedName("_id") val id: String,
    // image может быть null
    @SerializedName("image") val image: PassengerImageDto?,
)
