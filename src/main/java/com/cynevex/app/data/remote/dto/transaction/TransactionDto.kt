/*
 * Gson maps one transaction record here: the JSON key _id fills id, and the other keys match the
 * property names.
 */
package com.cynevex.app.data.remote.dto.transaction

import com.google.gson.annotations.SerializedName

data class TransactionDto(
    @SerializedName("_id")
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
