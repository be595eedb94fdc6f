/*
 * Maps one point record from JSON, using Gson's SerializedName keys so the id field reads "_id".
 */
package com.cynevex.app.data.remote.dto.points

import com.google.gson.annotations.SerializedName

/**
 * createdAt and updatedAt stay raw strings and are not parsed here.
 */
data class PointDataDto(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("positive") val positive: Boolean,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
)
