/*
 * Gson model of a driver's stored image file, holding its id, file name and path, each nullable.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class DriverImage(
    @SerializedName("_id") val id: String?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("path") val path: String?
)
