/*
 * Body pairing a transaction id with an authority, both non-null.
 */
package com.cynevex.app.presentation.ui.paymentmethods

data class VerifyOnlinePaymentBody(
    val transactionId: String,
    val authority: String
)
