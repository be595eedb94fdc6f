/*
 * Immutable state for the payment status screen; it starts as VERIFYING on WALLET, with no
 * messages, no balance and isLoading false.
 */
package com.cynevex.app.presentation.ui.paymentstatus

data class PaymentStatusUiState(
    val status: PaymentStatus = PaymentStatus.VERIFYING,
    val method: PaymentStatusMethod = PaymentStatusMethod.WALLET,
    val message: String? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val walletBalance: Long? = null,
    val walletBalanceErrorMessage: String? = null,
)
