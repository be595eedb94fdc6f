package com.cynevex.app.presentation.ui.register

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null and Gson leaves nulls out, so each caller sends only the fields it
 * sets. The birth date and the show-full-name flag go out under the keys the profile reads them
 * from.
 */
data class EditProfileRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val active: Boolean? = null,
    val notify: Boolean? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    @SerializedName("showfullName")
    val showFullName: Boolean? = null
)
