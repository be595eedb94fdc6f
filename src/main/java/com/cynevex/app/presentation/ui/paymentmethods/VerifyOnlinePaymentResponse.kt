package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

/**
 * en_message is an object here, not a string.
 */
data class VerifyOnlinePaymentResponse(
    val success: Boolean?,
    val message: String?,
    @SerializedName("en_message")
    val enMessage: VerifyOnlinePaymentEnMessage?
)

data class VerifyOnlinePaymentEnMessage(
    val status: String?,
    val travelPaid: Boolean?
)
