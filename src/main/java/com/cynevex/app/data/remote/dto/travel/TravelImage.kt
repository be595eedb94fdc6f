package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable, so callers must handle a missing id, fileName or path.
 */
data class TravelImage (
    @b_2("_id")
    val id: String?,
    val fileName: String?,
    val path: String?
)
