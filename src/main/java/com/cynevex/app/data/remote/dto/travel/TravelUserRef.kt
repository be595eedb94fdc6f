/*
 * Gson model of a user reference; "_id" and "showfullName" keys map to renamed fields.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class TravelUserRef(
    @SerializedName(value = "_id")
    val id: String?,
    val image: TravelImage?,
    @SerializedName(value = "showfullName")
    val showFullName: Boolean? = null,
)
