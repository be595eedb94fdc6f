package com.cynevex.app.data.remote.dto.ticket

import com.google.gson.annotations.SerializedName

/**
 * The stored reply as user-answer-ticket returns it. Every field may be missing.
 */
data class SendMessageResponseDto(
    @SerializedName("_id") val id: String?,
    val status: String?,
    val createdAt: String?
)
