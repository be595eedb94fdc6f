/*
 * Keeps the support ticket screens' state as StateFlows: the ticket list, the messages of one
 * ticket, and the results of sending a message and adding a ticket. Full fetches set Loading and
 * then Success, Empty or Error. Two 5-second polling loops refresh the same flows silently,
 * writing only on a successful response. A sent message shows at once as a temporary entry. The
 * entry is then patched with the server's reply or marked failed, and a pending-send counter
 * pauses message polling so a poll cannot replace the list while a send is open.
 */
package com.cynevex.app.presentation.ui.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.remote.dto.ticket.AddTicketRequest
import com.cynevex.app.data.remote.dto.ticket.Sender
import com.cynevex.app.data.remote.dto.ticket.TicketDto
import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto
import com.cynevex.app.data.remote.dto.ticket.UserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every request goes through the repository. Every coroutine runs in viewModelScope, so clearing
 * the ViewModel also ends both polling loops.
 */
class TicketViewModel(private val repository: TicketRepository) : ViewModel() {

    // ── Banned Status ──────────────────────────────────────────────────────
    private val _isBanned = MutableStateFlow(false)
    /**
     * Changed only by setBannedStatus and resetBanStatus; nothing else in this class reads or
     * writes it.
     */
    val isBanned: StateFlow<Boolean> = _isBanned.asStateFlow()

    fun setBannedStatus(isBanned: Boolean) { _isBanned.value = isBanned }
    fun resetBanStatus() { _isBanned.value = false }

    /**
     * Written by fetchTickets, the silent ticket poll, optimisticAddTicketToTop and
     * updateTicketsLocally.
     */
    private val _ticketsState = MutableStateFlow<TicketListState>(TicketListState.Idle)
    val ticketsState: StateFlow<TicketListState> = _ticketsState.asStateFlow()

    private val _messagesState = MutableStateFlow<TicketMessagesState>(TicketMessagesState.Idle)
    val messagesState: StateFlow<TicketMessagesState> = _messagesState.asStateFlow()

    private val _sendMessageState = MutableStateFlow<ActionState>(ActionState.Idle)
    val sendMessageState: StateFlow<ActionState> = _sendMessageState.asStateFlow()

    private val _addTicketState = MutableStateFlow<ActionState>(ActionState.Idle)
    val addTicketState: StateFlow<ActionState> = _addTicketState.asStateFlow()

    /**
     * Set only by fetchTicketMessages, after its blank check, so retryFetchMessages never retries
     * a blank id; polling does not change it.
     */
    private var lastRequestedTicketId: String? = null

    // ── Polling ────────────────────────────────────────────────────────────
    private var pollingJob: Job? = null

    /** Flag to pause polling while optimistic send is in progress */
    private val isSending get() = pendingSends > 0

    /** Number of sends still awaiting a server answer */
    private var pendingSends = 0

    /**
     * شروع polling هر ۵ ثانیه برای تیکت داده شده
     */
    fun startPolling(ticketId: String) {
        // Cancelling first keeps a single message poll running, so calling this for another ticket
        // replaces the earlier loop.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (true) {
                // The delay comes first, so the first refresh happens 5 seconds after start. The
                // loop ends only through cancellation, which delay observes.
                delay(5000)
                // A blank id keeps the loop alive but makes no request.
                if (ticketId.isNotBlank()) {
                    silentRefresh(ticketId)
                }
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Sets no Loading state and ignores failed responses and exceptions, so a poll either replaces
     * the messages or leaves them as they are.
     */
    private suspend fun silentRefresh(ticketId: String) {
        // Skip polling while a send is in progress
        if (isSending) return
        try {
            val response = repository.getMessages(ticketId)
            if (response.isSuccessful) {
                // A null body or null data counts as an empty list, so a successful poll can turn
                // a shown conversation into Empty.
                val items = response.body()?.data ?: emptyList()
                _messagesState.value = if (items.isEmpty()) {
                    TicketMessagesState.Empty
                } else {
                    TicketMessagesState.Success(items)
                }
            }
        } catch (_: Exception) { }
    }

    // ── Polling لیست تیکت‌ها ───────────────────────────────────────────────
    private var pollingTicketsJob: Job? = null

    /**
     * This loop runs on its own job, separate from message polling, and pending sends do not pause
     * it.
     */
    fun startPollingTickets() {
        pollingTicketsJob?.cancel()
        pollingTicketsJob = viewModelScope.launch {
            while (true) {
                delay(5000)
                silentFetchTickets()
            }
        }
    }

    fun stopPollingTickets() {
        pollingTicketsJob?.cancel()
        pollingTicketsJob = null
    }

    /**
     * Same silent pattern as silentRefresh, reading the list from data.docs.
     */
    private suspend fun silentFetchTickets() {
        try {
            val response = repository.getTickets()
            if (response.isSuccessful) {
                val items = response.body()?.data?.docs ?: emptyList()
                // A successful but empty response leaves the current list, including any
                // optimistic ticket, untouched.
                if (items.isNotEmpty()) {
                    _ticketsState.value = if (items.isEmpty()) {
                        TicketListState.Empty
                    } else {
                        TicketListState.Success(items)
                    }
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * اضافه کردن فوری تیکت به بالای لیست بدون انتظار سرور (optimistic)
     */
    fun optimisticAddTicketToTop(subject: String) {
        // When the list is not in Success (Idle, Loading, Empty or Error), the temporary ticket
        // becomes the only item.
        val currentItems = (_ticketsState.value as? TicketListState.Success)?.items ?: emptyList()
        val tempTicket = TicketDto(
            id = "temp_${System.currentTimeMillis()}",
            subject = subject,
            status = "unread",
            createdAt = utcNow()
        )
        // The temporary ticket stays at the top until a fetch or non-empty poll writes the
        // server's list over it.
        _ticketsState.value = TicketListState.Success(listOf(tempTicket) + currentItems)
    }

    /**
     * ارسال فوری پیام (optimistic UI) با مدیریت وضعیت
     */
    fun sendTicketMessage(ticketId: String, text: String) {
        val trimmed = text.trim()
        // A blank id or whitespace-only text returns here without touching any state.
        if (ticketId.isBlank() || trimmed.isBlank()) return

        viewModelScope.launch {
            // Pauses silentRefresh so a poll result cannot overwrite the list holding the
            // temporary message before the server answers; every path below catches its
            // exceptions, so the counter is always decremented at the end.
            pendingSends++
            // ۱. اضافه فوری پیام موقت با وضعیت sending
            val currentItems = (_messagesState.value as? TicketMessagesState.Success)?.items ?: emptyList()
            // Later steps find the temporary entry by this id, both to patch it and to mark it
            // failed.
            val tempId = "temp_${System.currentTimeMillis()}"
            val tempMsg = TicketMessageDto(
                id = tempId,
                description = trimmed,
                status = "sending",
                createdAt = utcNow(),
                sender = Sender(null, UserInfo(null), null)
            )
            // Example: from Empty, the state becomes Success holding just the temporary message;
            // from Success with 3 messages, the temporary one becomes the fourth.
            _messagesState.value = TicketMessagesState.Success(currentItems + tempMsg)

            // ۲. ارسال به سرور
            _sendMessageState.value = ActionState.Loading
            try {
                val response = repository.sendTicketMessage(ticketId, trimmed)
                if (response.isSuccessful) {
                    // تلاش برای خوندن پاسخ — اگه نتونست، پیام ارسال‌شده فرض میشه
                    try {
                        val body = response.body()
                        val sendData = body?.data
                        // آپدیت وضعیت پیام موقت با داده واقعی از سرور
                        val updated = (_messagesState.value as? TicketMessagesState.Success)?.items ?: currentItems + tempMsg
                        // Each field falls back when the server's value is null or blank. A reply
                        // with id "" and no status keeps the temporary id and gets status "sent".
                        val newItems = updated.map { msg ->
                            if (msg.id == tempId) {
                                msg.copy(
                                    id = sendData?.id?.takeIf { it.isNotBlank() } ?: msg.id,
                                    status = sendData?.status?.takeIf { it.isNotBlank() } ?: "sent",
                                    createdAt = sendData?.createdAt?.takeIf { it.isNotBlank() } ?: msg.createdAt
                                )
                            } else msg
                        }
                        _messagesState.value = TicketMessagesState.Success(newItems)
                        _sendMessageState.value = ActionState.Success
                    } catch (_: Exception) {
                        // خطا در پردازش پاسخ — فرض می‌کنیم موفق بوده (پاسخ سرور موفق بوده)
                        _updateMessageStatus(tempId, "sent")
                        _sendMessageState.value = ActionState.Success
                    }
                } else {
                    // The temporary entry stays in the list, marked "failed". The error text comes
                    // from the error body, or from the fixed message when there is none.
                    _updateMessageStatus(tempId, "failed")
                    _sendMessageState.value = ActionState.Error(response.errorBody()?.string() ?: "خطا در ارسال پیام")
                }
            } catch (e: Exception) {
                // Exceptions from the request itself land here, are logged, and leave the entry
                // marked "failed".
                android.util.Log.e("TicketVM", "Send error: ${e.javaClass.simpleName}: ${e.message}")
                _updateMessageStatus(tempId, "failed")
                _sendMessageState.value = ActionState.Error(e.message ?: "خطای شبکه، لطفاً دوباره تلاش کنید")
            }
            // With two sends open at once, the counter goes 2, 1, 0, and message polling resumes
            // only when both have finished.
            pendingSends--
        }
    }

    /** به‌روزرسانی وضعیت یک پیام در state فعلی */
    private fun _updateMessageStatus(tempId: String, status: String) {
        // If the messages are no longer in Success, nothing changes.
        val items = (_messagesState.value as? TicketMessagesState.Success)?.items ?: return
        val updated = items.map { msg ->
            if (msg.id == tempId) msg.copy(status = status) else msg
        }
        _messagesState.value = TicketMessagesState.Success(updated)
    }

    fun fetchTickets() {
        viewModelScope.launch {
            // Loading replaces the shown list, including an optimistic ticket, until the response
            // arrives.
            _ticketsState.value = TicketListState.Loading
            try {
                val response = repository.getTickets()
                if (response.isSuccessful) {
                    val items = response.body()?.data?.docs ?: emptyList()
                    _ticketsState.value = if (items.isEmpty()) {
                        TicketListState.Empty
                    } else {
                        TicketListState.Success(items)
                    }
                } else {
                    val msg = response.errorBody()?.string() ?: "خطا در دریافت لیست پیام\u200cها"
                    _ticketsState.value = TicketListState.Error(msg)
                }
            } catch (e: Exception) {
                // The exception's own message is dropped in favour of a fixed text.
                _ticketsState.value = TicketListState.Error("اتصال برقرار نشد، دوباره تلاش کنید")
            }
        }
    }

    fun fetchTicketMessages(ticketId: String) {
        // A blank id reports Error but keeps the previous lastRequestedTicketId, so a retry still
        // targets the earlier ticket.
        if (ticketId.isBlank()) {
            _messagesState.value = TicketMessagesState.Error("شناسه تیکت نامعتبر است")
            return
        }
        // The id is stored before the request, so a retry works even when this request fails.
        lastRequestedTicketId = ticketId
        viewModelScope.launch {
            _messagesState.value = TicketMessagesState.Loading
            try {
                val response = repository.getMessages(ticketId)
                if (response.isSuccessful) {
                    val items = response.body()?.data ?: emptyList()
                    _messagesState.value = if (items.isEmpty()) {
                        TicketMessagesState.Empty
                    } else {
                        TicketMessagesState.Success(items)
                    }
                } else {
                    val msg = response.errorBody()?.string() ?: "خطا در دریافت پیام\u200cها"
                    _messagesState.value = TicketMessagesState.Error(msg)
                }
            } catch (e: Exception) {
                _messagesState.value = TicketMessagesState.Error("اتصال برقرار نشد، دوباره تلاش کنید")
            }
        }
    }

    /**
     * Does nothing if no valid ticket id has been fetched yet.
     */
    fun retryFetchMessages() {
        lastRequestedTicketId?.let { fetchTicketMessages(it) }
    }

    fun retryFetchTickets() = fetchTickets()

    /**
     * Without a reset, the last Success or Error stays in sendMessageState until the next send
     * sets Loading.
     */
    fun resetSendMessageState() { _sendMessageState.value = ActionState.Idle }

    fun resetAddTicketState() { _addTicketState.value = ActionState.Idle }

    fun resetMessagesState() { _messagesState.value = TicketMessagesState.Idle }

    /**
     * بروزرسانی محلی لیست تیکت‌ها
     */
    fun updateTicketsLocally(updatedItems: List<TicketDto>) {
        // Always sets Success, even for an empty list, instead of Empty.
        _ticketsState.value = TicketListState.Success(updatedItems)
    }

    /**
     * ثبت تیکت جدید (با Validation قبل از ارسال به سرور)
     */
    fun addTicket(subject: String, description: String) {
        val trimmedSubject = subject.trim()
        val trimmedText = description.trim()

        // Validation errors are set at once, with no Loading state and no request.
        if (trimmedSubject.isEmpty()) {
            _addTicketState.value = ActionState.Error("موضوع را وارد کنید")
            return
        }
        if (trimmedText.isEmpty()) {
            _addTicketState.value = ActionState.Error("متن پیام را وارد کنید")
            return
        }

        viewModelScope.launch {
            _addTicketState.value = ActionState.Loading
            try {
                val response = repository.addTicket(
                    AddTicketRequest(
                        subject = trimmedSubject,
                        message = trimmedText
                    )
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful HTTP response still counts as an error unless the body has
                    // success true or status 200. The error text then comes from the body's
                    // message, or the fixed text when that is missing.
                    if (body?.success == true || body?.status == 200) {
                        _addTicketState.value = ActionState.Success
                        // fetchTickets starts its own coroutine and sets Loading, so the list is
                        // reloaded from the server after addTicketState has become Success.
                        fetchTickets() // رفرش لیست تیکت‌ها
                    } else {
                        _addTicketState.value = ActionState.Error(body?.message ?: "خطا در ثبت پیام")
                    }
                } else {
                    val msg = response.errorBody()?.string() ?: "خطا در ثبت پیام"
                    _addTicketState.value = ActionState.Error(msg)
                }
            } catch (e: Exception) {
                _addTicketState.value = ActionState.Error(e.message ?: "اتصال برقرار نشد، دوباره تلاش کنید")
            }
        }
    }

    /** The current time as the server writes it: UTC with a literal trailing Z. */
    private fun utcNow(): String =
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(java.util.Date())
}
