package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * pointIds takes the singular b_2 name "pointId"; it and description default to null.
 */
data class RateTravelRequest(
    val travelId: String,
    val rate: Int,
    @b_2("pointId") val pointIds: List<String>? = null,
    val description: String? = null
)
