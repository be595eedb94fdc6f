package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so an absent payment URL must be handled.
 */
data class RequestOnlinePaymentMessage(
    val authority: String?,
    @b_2("payment_url")
    val paymentUrl: String?
)
