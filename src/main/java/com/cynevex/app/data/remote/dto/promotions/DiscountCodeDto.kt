package com.cynevex.app.data.remote.dto.promotions

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so callers must handle each being absent, and
 * treat a null valid, isActive or isDeleted as distinct from false.
 */
data class DiscountCodeDto(
    @b_2("_id") val id: String? = null,
    @b_2("code") val code: String? = null,
    @b_2("description") val description: String? = null,

    // API sends: "valid"
    @b_2("valid") val valid: Boolean? = null,

    @b_2("discountPercent") val discountPercent: Int? = null,

    @b_2("expiresAt") val expiresAt: String? = null,

    // API: "usageLimit"
    @b_2("usageLimit") val usageLimit: Int? = null,

    // API: "usedCount"
    @b_2("usedCount") val usedCount: Int? = null,

    @b_2("isActive") val isActive: Boolean? = null,

    // API: "users"
    @b_2("users") val users: List<String>? = null,

    @b_2("isDeleted") val isDeleted: Boolean? = null,

    @b_2("createdAt") val createdAt: String? = null,
    @b_2("updatedAt") val updatedAt: String? = null,

    // API: "__v"
    @b_2("__v") val version: Int? = null
)
