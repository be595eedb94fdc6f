/*
 * Gson model of a profile image file, holding its id, file name and path, each nullable.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class ProfileImage(
    @SerializedName("_id") val id: String?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("path") val path: String?
)
