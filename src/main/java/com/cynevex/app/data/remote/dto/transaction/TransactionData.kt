/*
 * Holds one page of transaction records plus paging fields; every property is nullable, so callers
 * must handle absent values.
 */
package com.cynevex.app.data.remote.dto.transaction

data class TransactionData(
    val docs: List<TransactionDto>?,
    val totalDocs: Int?,
    val limit: Int?,
    val totalPages: Int?,
    val page: Int?,
    val pagingCounter: Int?,
    val hasPrevPage: Boolean?,
    val hasNextPage: Boolean?,
    val prevPage: Int?,
    val nextPage: Int?
)
