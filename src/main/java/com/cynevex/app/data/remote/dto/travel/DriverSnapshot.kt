package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * The driver's name and mobile number.
 */
data class DriverSnapshot(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    val mobile: String?
)
