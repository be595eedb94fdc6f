package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; callers must null-check each one.
 */
data class RequestOnlinePaymentData(
    @b_2("_id")
    val id: String?,
    val authority: String?,
    val status: String?,
    val type: String?,
    val travel: String?
)
