/*
 * Wallet payment reply; success, message, en_message and data are all nullable.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestWalletPaymentResponse(
    val success: Boolean?,
    val message: String?,
    @SerializedName("en_message")
    val enMessage: String?,
    val data: RequestWalletPaymentData?
)
