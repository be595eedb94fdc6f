/*
 * Sealed states for loading one ticket's messages: idle, loading, a list of TicketMessageDto, an
 * error message, or empty.
 */
package com.cynevex.app.presentation.ui.ticket

import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto

sealed class TicketMessagesState {
    object Idle : TicketMessagesState()
    object Loading : TicketMessagesState()
    data class Success(val items: List<TicketMessageDto>) : TicketMessagesState()
    data class Error(val message: String) : TicketMessagesState()
    object Empty : TicketMessagesState()
}
