/*
 * Holds one user's profile, the data payload of GetMyProfileResponse; every field except
 * showFullName is nullable, and showFullName alone is annotated to read the JSON key showfullName.
 */
package com.cynevex.app.presentation.ui.profile

import com.google.gson.annotations.SerializedName

/**
 * Building one in Kotlin requires showFullName, _id, mobile, status and Type, which have no
 * defaults; every other property falls back to null.
 */
data class ProfileData(
    val _id: String?,
    val mobile: String?,
    val status: String?,
    val Type: String?,
    val is_rejected: Boolean? = null,
    val is_ban: Boolean? = null,
    val wallet: Int? = null,
    val isDeleted: Boolean? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val birth_date: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val bank_status: String? = null,
    val reject_description: String? = null,
    val national_code: String? = null,
    @SerializedName("showfullName")
    val showFullName: Boolean, // Maps "showfullName" from API to this property

    )
