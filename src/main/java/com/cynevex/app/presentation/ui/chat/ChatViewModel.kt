/*
 * Drives a chat screen by keeping one ChatUiState flow for rendering and a separate Effects flow
 * for one-shot actions: scrolling, clearing the input and showing toasts. On creation it marks the
 * chat as loading, polls the repository for the full message list every five seconds, and loads
 * sample messages once. UI input reaches it only through onEvents, which either sends a message or
 * reloads the samples. Polling and sending both write the chats list, so each successful poll
 * replaces any message that was appended locally after a send.
 */
package com.cynevex.app.presentation.ui.chat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.repository.ApiResult
import com.cynevex.app.data.repository.ApiServiceRepository
import com.cynevex.app.presentation.component.convertIsoToIranTime
import com.cynevex.app.presentation.component.toPersianDigit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(private val repository: ApiServiceRepository) : ViewModel() {
    // UI State
    private val _uiState = MutableStateFlow(ChatUiState())

    val uiState = _uiState.asStateFlow()


    // Side Effects
    private val _effect = MutableSharedFlow<Effects>()

    /**
     * The shared flow is built with no replay, so an effect emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    val effect = _effect.asSharedFlow()
    /**
     * Holds the message count from the previous successful poll and is compared against the new
     * count to decide on auto-scrolling. It starts at 0, so the first non-empty poll scrolls.
     */
    private var lastChatSize = 0


    init {


        _uiState.update {
            it.copy(state = ChatState.Loading)
        }
        viewModelScope.launch {
            // Poll the server for messages every 5 seconds
            flow {
                // The loop only ends when viewModelScope is cancelled, because the delay is where
                // cancellation is observed.
                while (true) {
                    emit(Unit)
                    delay(5000.milliseconds)
                }
            }.collectLatest {
                // Because of collectLatest, a fetch still running when the next tick arrives is
                // cancelled and started again.
                fetchMessagesSilently()
            }
        }
        viewModelScope.launch {
            getSampleMessages()
        }
    }


    private suspend fun fetchMessagesSilently() {
        val result = repository.getAllMessages()

        when (result) {
            is ApiResult.Success -> {
                // A null list becomes empty. A message is placed on the right when sender_role is
                // "passenger".
                val chats = result.data?.map {
                    chatItem(
                        message = it.message,
                        time = convertIsoToIranTime(it.createdAt).toPersianDigit(),
                        isRight = it.sender_role == "passenger",
                        isSeen = it.seen
                    )
                }.orEmpty()
                // If the previous poll had 4 messages and this one returns 5, the view scrolls. A
                // later poll that again returns 5 does not.
                val shouldScroll = chats.size > lastChatSize
                lastChatSize = chats.size
                val newState = ChatState.Success
                _uiState.update { oldState ->
                    oldState.copy(
                        state = newState,
                        chats = chats
                    )
                }

                // ارسال افکت اسکرول فقط در صورت وجود پیام جدید
                if (shouldScroll) {
                    _effect.emit(Effects.ScrollDown)
                }

            }

            is ApiResult.Error -> {
                // On error the previous chats list is kept, and only the state changes to Fail.
                _uiState.update { oldState ->
                    oldState.copy(state = ChatState.Fail(result.message))
                }
            }
        }
    }
    /**
     * Used only for locally appended messages. Polled messages take their time from createdAt
     * instead.
     */
    private fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale("fa"))
        return sdf.format(Date())
    }
    /**
     * Launches its own coroutine so that both init and onEvents can call it without suspending.
     */
    private fun getSampleMessages() {
        _uiState.update {
            it.copy(samplesState = SamplesState.Loading)
        }

        viewModelScope.launch {
            val result = repository.getSampleMessages()
            when (result) {
                is ApiResult.Success -> {
                    _uiState.update {
                        it.copy(
                            sampleMessages = result.data ?: it.sampleMessages,
                            samplesState = SamplesState.Success
                        )
                    }
                }


                is ApiResult.Error -> {
                    _uiState.update {
                        it.copy(
                            samplesState = SamplesState.Fail(
                                result.message
                            )
                        )
                    }
                }
            }
        }
    }


    private fun sendMessage(message: String) {
        // Only the exact empty string is ignored. Whitespace-only text is still sent.
        if (message.isEmpty()) return
        viewModelScope.launch {
            val result = repository.sendMessage(message)
            Log.d("sendMessage", result.toString())
            when (result) {
                is ApiResult.Success -> {
                    // The sent message is appended only after the server reports success, and the
                    // next poll overwrites it with the server's copy.
                    _uiState.update {
                        it.copy(
                            chats = it.chats + chatItem(
                                message,
                                getCurrentTime(),
                                isRight = true,
                                isSeen = false
                            )
                        )
                    }
                    // ScrollDown and ClearMessage are emitted only after this 500 ms pause that
                    // follows the list update.
                    delay(500)
                    _effect.emit(Effects.ScrollDown)
                    _effect.emit(Effects.ClearMessage)
                }

                is ApiResult.Error -> _effect.emit(Effects.ShowToast("خطا در ارسال پیام"))
            }
        }
    }


    /**
     * Serves as the only public entry point for UI actions. Each event maps to one private
     * handler.
     */
    fun onEvents(event: Events) {
        when (event) {
            is Events.SendMessage -> sendMessage(event.message)
            is Events.GetSampleMessages -> getSampleMessages()
        }
    }


    sealed class Effects {
        data class ShowToast(val message: String) : Effects()
        object ScrollDown : Effects()
        object ClearMessage : Effects()
    }

    sealed class Events {
        data class SendMessage(val message: String) : Events()
        object GetSampleMessages : Events()
    }


}
