/*
 * Gson-parsed message carrying authority and payment_url, read into nullable paymentUrl.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestOnlinePaymentMessage(
    val authority: String?,
    @SerializedName("payment_url")
    val paymentUrl: String?
)
