/*
 * Gson model of a driver's first name, last name, mobile and full-name flag, each nullable when
 * its key is absent.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class DriverSnapshot(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("showFullName") val showFullName: Boolean? = true
)
