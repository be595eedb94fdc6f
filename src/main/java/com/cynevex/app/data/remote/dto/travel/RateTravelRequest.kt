package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * pointIds takes the singular SerializedName name "pointId"; it and description default to null.
 */
data class RateTravelRequest(
    val travelId: String,
    val rate: Int,
    @SerializedName("pointId") val pointIds: List<String>? = null,
    val description: String? = null
)
