/*
 * Gson model of a driver's image: its "_id", file name and path as strings.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DriverImageDto(
    @SerializedName("_id")
    val id: String,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("path")
    val path: String
)
