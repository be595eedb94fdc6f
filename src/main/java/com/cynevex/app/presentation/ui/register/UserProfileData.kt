package com.cynevex.app.presentation.ui.register

/**
 * The profile as edit-my-profile returns it; no caller reads it yet.
 */
data class UserProfileData(
    val _id: String?,
    val mobile: String?,
    val status: String?,
    val firstName: String?,
    val lastName: String?,
    val birth_date: String?
)
