package com.cynevex.app.presentation.ui.pendingstatus

import com.google.gson.annotations.SerializedName

// --- Data Models ---
// Represents the response from the repeat last travel API endpoint
data class RepeatLastTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    @SerializedName("en_message")
    val enMessage: String,
    val data: Any? = null
)
