package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * showFullName defaults to null, so a reference can be built without it; null is distinct from
 * false.
 */
data class TravelUserRef(
    @b_2(value = "_id")
    val id: String?,
    val image: TravelImage?,
    @b_2(value = "showfullName")
    val showFullName: Boolean? = null,
)
