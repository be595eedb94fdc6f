/*
 * Sealed states for loading a ticket list: idle, loading, a list of TicketDto, an error message,
 * or empty.
 */
package com.cynevex.app.presentation.ui.ticket

import com.cynevex.app.data.remote.dto.ticket.TicketDto

sealed class TicketListState {
    object Idle : TicketListState()
    object Loading : TicketListState()
    data class Success(val items: List<TicketDto>) : TicketListState()
    data class Error(val message: String) : TicketListState()
    object Empty : TicketListState()
}
