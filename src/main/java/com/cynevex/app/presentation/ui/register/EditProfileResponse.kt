/*
 * Profile edit reply: status and success are non-null, message and data nullable.
 */
package com.cynevex.app.presentation.ui.register

data class EditProfileResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    val data: UserProfileData?
)
