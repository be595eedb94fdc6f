/*
 * Models the wallet balance as loading, a loaded Long balance, or an error message.
 */
package com.cynevex.app.presentation.ui.wallet

/**
 * State موجودی کیف پول
 */
sealed class WalletBalanceState {
    object Loading : WalletBalanceState()
    data class Success(val balance: Long) : WalletBalanceState()
    data class Error(val message: String) : WalletBalanceState()
}
