package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable; a null success is distinct from false.
 */
data class RequestOnlinePaymentResponse(
    val status: Int?,
    val success: Boolean?,
    val message: RequestOnlinePaymentMessage?,
    @b_2("en_message")
    val enMessage: String?,
    val data: RequestOnlinePaymentData?
)
