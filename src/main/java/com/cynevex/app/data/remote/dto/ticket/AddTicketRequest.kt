package com.cynevex.app.data.remote.dto.ticket

/**
 * Body of add-ticket-user-admin: the subject and the first message of a new ticket.
 */
data class AddTicketRequest(
    val subject: String,
    val message: String
)
