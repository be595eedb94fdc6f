/*
 * Envelope Gson fills from the dashboard response, mapping the en_message key onto enMessage, with
 * data nullable.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class DashboardResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    @SerializedName("en_message") val enMessage: String?,
    val data: DashboardData?
)
