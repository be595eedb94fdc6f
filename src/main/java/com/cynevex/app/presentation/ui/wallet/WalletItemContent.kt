/*
 * Supplies the per-index content lambda for a lazy list of transactions, drawing each one as a
 * TransactionCard. All cards share one MutableState that holds the id of the single expanded card.
 */
package com.cynevex.app.presentation.ui.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynevex.app.data.remote.dto.transaction.TransactionDto

fun walletItemContent(
    items: List<TransactionDto>,
    expandedCardId: MutableState<String?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val transaction = items[index]
    val transactionId = transaction.id ?: transaction.createdAt ?: ""
    TransactionCard(
        item = transaction,
        isSelected = expandedCardId.value == transactionId,
        // Clicking an expanded card collapses it; otherwise it becomes the expanded one
        onCardClick = { expandedCardId.value = if (expandedCardId.value == transactionId) null else transactionId }
    )
}
