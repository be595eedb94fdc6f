/*
 * Gson model of an image whose JSON "_id" key fills id.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class TravelImage (
    @SerializedName("_id")
    val id: String?,
    val fileName: String?,
    val path: String?
)
