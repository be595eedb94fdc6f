/*
 * Gson envelope for the online payment reply; en_message fills enMessage, and every field may be
 * null.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestOnlinePaymentResponse(
    val status: Int?,
    val success: Boolean?,
    val message: RequestOnlinePaymentMessage?,
    @SerializedName("en_message")
    val enMessage: String?,
    val data: RequestOnlinePaymentData?
)
