/*
 * Gson model of a driver's first name, last name and mobile number as strings.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class DriverSnapshotDto(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("mobile") val mobile: String
)
