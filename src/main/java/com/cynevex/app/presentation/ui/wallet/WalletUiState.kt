/*
 * Immutable wallet screen state; its transaction list is empty by default.
 */
package com.cynevex.app.presentation.ui.wallet

data class WalletUiState(
    val transactions: List<Transaction> = emptyList()
)
