/*
 * Response envelope around a points page; enMessage is read from "en_message", and data or the
 * messages may be null.
 */
package com.cynevex.app.presentation.ui.endoftravel

import com.google.gson.annotations.SerializedName

data class PointsResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    @SerializedName("en_message") val enMessage: String?,
    val data: PointsData?
)
