/*
 * Wraps the transaction page with a status code, a success flag and two message strings.
 */
package com.cynevex.app.data.remote.dto.transaction

data class TransactionResponse(
    val status: Int?,
    val success: Boolean?,
    val message: String?,
    val en_message: String?,
    val data: TransactionData?
)
