package com.cynevex.app.presentation.ui.home

// Response DTO
data class InsertTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    val en_message: String?
)
