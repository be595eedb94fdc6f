/*
 * Gson model of a driver reference with its id, an optional nested image, and two full-name flags
 * read from differently cased keys.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class DriverData(
    @SerializedName("_id") val id: String?,
    @SerializedName("image") val image: DriverImage?,
    @SerializedName("showfullName") val showfullName: Boolean? = true,
    @SerializedName("showFullName") val showFullName: Boolean? = true
)
