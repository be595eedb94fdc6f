/*
 * Immutable payment screen state with wallet and required amounts held as Long.
 */
package com.cynevex.app.presentation.ui.paymentmethods

data class PaymentMethodsUiState(
    val isLoading: Boolean = false,
    val walletBalance: Long = 0L,
    val requiredAmount: Long = 0L,
    val selectedMethod: PaymentMethod? = null,
    val walletErrorMessage: String? = null,
    val paymentError: String? = null,
    val isConfirmingPayment: Boolean = false
) {
    /**
     * Equal amounts pass: balance 500 against 500 required yields true.
     */
    val hasEnoughWalletBalance: Boolean
        get() = walletBalance >= requiredAmount
}
