/*
 * Holds a single transaction amount as an Int.
 */
package com.cynevex.app.presentation.ui.wallet

data class Transaction(
    val amount: Int
)
