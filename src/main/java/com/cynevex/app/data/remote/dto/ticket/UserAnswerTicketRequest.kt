package com.cynevex.app.data.remote.dto.ticket

/**
 * Body of user-answer-ticket: the user's reply to the ticket keyed by ticketId.
 */
data class UserAnswerTicketRequest(
    val ticketId: String,
    val answer: String
)
