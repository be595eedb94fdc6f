package com.cynevex.app.data.remote.dto.transaction

import com.google.gson.annotations.SerializedName as b_2

/**
 * Price is a Long; createdAt and updatedAt remain unparsed strings.
 */
data class TransactionDto(
    @b_2("_id")
    val id: String?,
    val price: Long?,
    val description: String?,
    val authority: String?,
    val type: String?,
    val status: String?,
    val isDeleted: Boolean?,
    val createdAt: String?,
    val updatedAt: String?
)
