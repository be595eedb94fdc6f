/*
 * Gson model of a driver: its "_id", an optional nested DriverImageDto and a nullable
 * "showfullName" flag.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DriverDto(
    @SerializedName("_id")
    val id: String,

    @SerializedName("image")
    val image: DriverImageDto?,

    @SerializedName("showfullName")
    val showfullName: Boolean? = true
)
