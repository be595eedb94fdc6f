package com.cynevex.app.presentation.ui.profile

// --- Data Models ---
data class GetMyProfileResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    val en_message: String?,
    val data: ProfileData?
)
