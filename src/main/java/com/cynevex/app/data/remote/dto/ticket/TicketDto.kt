package com.cynevex.app.data.remote.dto.ticket

import com.google.gson.annotations.SerializedName

/**
 * One row of the ticket list; status is one of unread, read, answered or closed.
 */
data class TicketDto(
    @SerializedName("_id") val id: String,
    val subject: String,
    val status: String,
    val createdAt: String
)
