/*
 * Models the three outcomes of loading chats: in progress, succeeded, or failed with a message.
 */
package com.cynevex.app.presentation.ui.chat

sealed class ChatState{
    object Loading : ChatState()
    object Success: ChatState()
    data class Fail(val message: String) : ChatState()
}
