/*
 * Four exclusive list states: Loading and Empty carry no data, Success carries TransactionDto
 * items and Error carries a message string.
 */
package com.cynevex.app.presentation.ui.wallet

import com.cynevex.app.data.remote.dto.transaction.TransactionDto

sealed class TransactionListState {
    object Loading : TransactionListState()
    data class Success(val items: List<TransactionDto>) : TransactionListState()
    data class Error(val message: String) : TransactionListState()
    object Empty : TransactionListState()
}
