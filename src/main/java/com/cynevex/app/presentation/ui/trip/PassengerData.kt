/*
 * Gson model of a passenger reference with its id and an optional nested profile image.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class PassengerData(
    @SerializedName("_id") val id: String?,
    @SerializedName("image") val image: ProfileImage?
)
