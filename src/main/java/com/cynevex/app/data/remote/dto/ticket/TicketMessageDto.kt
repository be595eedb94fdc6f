package com.cynevex.app.data.remote.dto.ticket

import com.google.gson.annotations.SerializedName

/**
 * One message of a ticket. description holds the text; a sender with adminInfo marks an answer
 * from support.
 */
data class TicketMessageDto(
    @SerializedName("_id") val id: String,
    val description: String,
    val status: String,
    val createdAt: String,
    val sender: Sender?
)
