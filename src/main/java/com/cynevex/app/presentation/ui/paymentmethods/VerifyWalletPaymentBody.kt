/*
 * Body carrying only a non-null transaction id.
 */
package com.cynevex.app.presentation.ui.paymentmethods

data class VerifyWalletPaymentBody(
    val transactionId: String
)
