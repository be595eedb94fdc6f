package com.cynevex.app.presentation.ui.pendingstatus

import r9.b_2

// --- Data Models ---
// Represents the response from the repeat last travel API endpoint
data class RepeatLastTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    @b_2("en_message")
    val enMessage: String,
    val data: Any? = null
)
