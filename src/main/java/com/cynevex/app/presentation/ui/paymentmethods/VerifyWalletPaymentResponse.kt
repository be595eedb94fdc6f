/*
 * Reply with a success flag and message, both possibly null.
 */
package com.cynevex.app.presentation.ui.paymentmethods

data class VerifyWalletPaymentResponse(
    val success: Boolean?,
    val message: String?
)
