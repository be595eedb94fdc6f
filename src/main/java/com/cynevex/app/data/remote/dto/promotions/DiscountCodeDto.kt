/*
 * Describes one discount code as the promotions API returns it, for Gson to fill from JSON. Every
 * property is nullable with a null default, so callers must handle any field the server leaves
 * out.
 */
package com.cynevex.app.data.remote.dto.promotions

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds JSON keys to Kotlin names; only "_id" and "__v" differ, becoming id and
 * version.
 */
data class DiscountCodeDto(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,

    // API sends: "valid"
    @SerializedName("valid") val valid: Boolean? = null,

    @SerializedName("discountPercent") val discountPercent: Int? = null,

    @SerializedName("expiresAt") val expiresAt: String? = null,

    // API: "usageLimit"
    @SerializedName("usageLimit") val usageLimit: Int? = null,

    // API: "usedCount"
    @SerializedName("usedCount") val usedCount: Int? = null,

    @SerializedName("isActive") val isActive: Boolean? = null,

    // API: "users"
    @SerializedName("users") val users: List<String>? = null,

    @SerializedName("isDeleted") val isDeleted: Boolean? = null,

    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,

    // API: "__v"
    @SerializedName("__v") val version: Int? = null
)
