/*
 * Holds one snapshot of the chat screen, pairing the chat list and sample messages with their own
 * separate load states.
 */
package com.cynevex.app.presentation.ui.chat

import com.cynevex.app.data.remote.dto.message.SampleMessageItem

/**
 * The defaults describe the first frame: both states are loading and both lists are empty.
 */
data class ChatUiState(
    val state: ChatState = ChatState.Loading,
    val chats: List<chatItem> = emptyList(),
    val sampleMessages: List<SampleMessageItem> = emptyList(),
    val samplesState: SamplesState = SamplesState.Loading


)
