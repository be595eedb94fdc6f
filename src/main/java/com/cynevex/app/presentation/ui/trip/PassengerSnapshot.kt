/*
 * Gson model of a passenger's first name, last name and mobile, each left null when its key is
 * absent.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class PassengerSnapshot(
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("mobile") val mobile: String?
)
