/*
 * Wraps four ticket endpoints of ApiService and checks each Retrofit Response for account-ban and
 * account-exit signals, then hands it back unchanged. Each method calls the API first. If the HTTP
 * layer succeeded but the ApiResponse body reports success = false, it tests the body's status and
 * message; if the HTTP call failed, it parses the error body with extractServerMessage and tests
 * the HTTP code and that text instead. A detected ban or exit is pushed into the injected
 * AccountBanManager or AccountExitManager, the only state this class touches, while callers still
 * do their own error handling.
 */
package com.cynevex.app.presentation.ui.ticket

import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.ApiResponse
import com.cynevex.app.data.remote.dto.ticket.AddTicketRequest
import com.cynevex.app.data.remote.dto.ticket.PagedResponse
import com.cynevex.app.data.remote.dto.ticket.SendMessageResponseDto
import com.cynevex.app.data.remote.dto.ticket.TicketDto
import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto
import com.cynevex.app.data.remote.dto.ticket.UserAnswerTicketRequest
import com.cynevex.app.data.repository.extractServerMessage
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import retrofit2.Response

/**
 * Holds no state of its own; the two managers are passed in, so every call here can set their ban
 * or exit state as a side effect.
 */
class TicketRepository(
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager

) {
    /**
     * Posts a new ticket. On a 2xx reply with a null body nothing is checked, and a body with
     * success = true also skips both detectors.
     */
    suspend fun addTicket(request: AddTicketRequest): Response<ApiResponse<Any>> {
        val r = apiService.addTicket(request)
        // Uses the underlying OkHttp response's status, so any 2xx code takes this branch even
        // when the JSON body signals a logical failure.
        if (r.raw().isSuccessful) {
            r.body()?.let { body ->
                if (!body.success) {
                    // Check if account is banned
                    if (AccountBanDetector.isAccountBanned(body.status, body.message)) {
                        // Ban and exit are checked independently, so one response can set both
                        // managers, with the ban check always run first.
                        val banMessage = AccountBanDetector.extractBanMessage(body.message)
                        accountBanManager.setAccountBanned(banMessage)
                    }
                    // Check if account is exited
                    if (AccountExitDetector.isAccountExited(body.status, body.message)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(body.message)
                        accountExitManager.setAccountExited(exitMessage)
                        return r
                    }
                }
            }
        } else {
            // Reading errorBody().string() consumes the OkHttp body, so a caller that receives r
            // afterwards cannot read the error text again. A missing error body becomes an empty
            // string before parsing.
            val msg = com.cynevex.app.data.repository.extractServerMessage(r.errorBody()?.string() ?: "")
            // Check if account is banned from error response
            if (AccountBanDetector.isAccountBanned(r.raw().code, msg)) {
                val banMessage = AccountBanDetector.extractBanMessage(msg)
                accountBanManager.setAccountBanned(banMessage)
            }
            // Check if account is exited from error response
            if (AccountExitDetector.isAccountExited(r.raw().code, msg)) {
                val exitMessage = AccountExitDetector.extractExitMessage(msg)
                accountExitManager.setAccountExited(exitMessage)
            }
        }
        // The response is returned as received; detection only adds side effects on the managers.
        return r
    }

    /**
     * Loads the messages of one ticket by id, with the same ban and exit checks as addTicket.
     */
    suspend fun getMessages(ticketId: String): Response<ApiResponse<List<TicketMessageDto>>>  {
        val r = apiService.getTicketMessages(ticketId)
        if (r.raw().isSuccessful) {
            r.body()?.let { body ->
                if (!body.success) {
                    // Check if account is banned
                    if (AccountBanDetector.isAccountBanned(body.status, body.message)) {
                        val banMessage = AccountBanDetector.extractBanMessage(body.message)
                        accountBanManager.setAccountBanned(banMessage)
                    }
                    // Check if account is exited
                    if (AccountExitDetector.isAccountExited(body.status, body.message)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(body.message)
                        accountExitManager.setAccountExited(exitMessage)
                        return r
                    }
                }
            }
        } else {
            val msg = com.cynevex.app.data.repository.extractServerMessage(r.errorBody()?.string() ?: "")
            // Check if account is banned from error response
            if (AccountBanDetector.isAccountBanned(r.raw().code, msg)) {
                val banMessage = AccountBanDetector.extractBanMessage(msg)
                accountBanManager.setAccountBanned(banMessage)
            }
            // Check if account is exited from error response
            if (AccountExitDetector.isAccountExited(r.raw().code, msg)) {
                val exitMessage = AccountExitDetector.extractExitMessage(msg)
                accountExitManager.setAccountExited(exitMessage)
            }
        }
        return r
    }

    /**
     * Fetches the current user's tickets as a paged ApiResponse; this method takes no page
     * argument.
     */
    suspend fun getTickets(): Response<ApiResponse<PagedResponse<TicketDto>>> {
        val r = apiService.getMyTickets()
        if (r.raw().isSuccessful) {
            r.body()?.let { body ->
                if (!body.success) {
                    // Check if account is banned
                    if (AccountBanDetector.isAccountBanned(body.status, body.message)) {
                        val banMessage = AccountBanDetector.extractBanMessage(body.message)
                        accountBanManager.setAccountBanned(banMessage)
                    }
                    // Check if account is exited
                    if (AccountExitDetector.isAccountExited(body.status, body.message)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(body.message)
                        accountExitManager.setAccountExited(exitMessage)
                        return r
                    }
                }
            }
        } else {
            val msg = com.cynevex.app.data.repository.extractServerMessage(r.errorBody()?.string() ?: "")
            // Check if account is banned from error response
            if (AccountBanDetector.isAccountBanned(r.raw().code, msg)) {
                val banMessage = AccountBanDetector.extractBanMessage(msg)
                accountBanManager.setAccountBanned(banMessage)
            }
            // Check if account is exited from error response
            if (AccountExitDetector.isAccountExited(r.raw().code, msg)) {
                val exitMessage = AccountExitDetector.extractExitMessage(msg)
                accountExitManager.setAccountExited(exitMessage)
            }
        }
        return r
    }

    /**
     * Sends a user reply to an existing ticket.
     */
    suspend fun sendTicketMessage(ticketId: String, answer: String): Response<ApiResponse<SendMessageResponseDto>> {
        // Wraps the id and text into UserAnswerTicketRequest; neither is validated here, so blank
        // values are passed straight to the API.
        val request = UserAnswerTicketRequest(ticketId = ticketId, answer = answer)
        val r = apiService.userAnswerTicket(request)
        if (r.raw().isSuccessful) {
            r.body()?.let { body ->
                if (!body.success) {
                    // Check if account is banned
                    if (AccountBanDetector.isAccountBanned(body.status, body.message)) {
                        val banMessage = AccountBanDetector.extractBanMessage(body.message)
                        accountBanManager.setAccountBanned(banMessage)
                    }
                    // Check if account is exited
                    if (AccountExitDetector.isAccountExited(body.status, body.message)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(body.message)
                        accountExitManager.setAccountExited(exitMessage)
                        return r
                    }
                }
            }
        } else {
            // As in addTicket, this consumes the error body, and the parsed text is what both
            // detectors and both message extractors receive.
            val msg = com.cynevex.app.data.repository.extractServerMessage(r.errorBody()?.string() ?: "")
            // Check if account is banned from error response
            if (AccountBanDetector.isAccountBanned(r.raw().code, msg)) {
                val banMessage = AccountBanDetector.extractBanMessage(msg)
                accountBanManager.setAccountBanned(banMessage)
            }
            // Check if account is exited from error response
            if (AccountExitDetector.isAccountExited(r.raw().code, msg)) {
                val exitMessage = AccountExitDetector.extractExitMessage(msg)
                accountExitManager.setAccountExited(exitMessage)
            }
        }
        // On every path the caller gets the Retrofit response itself for its own success and error
        // handling.
        return r
    }
}
