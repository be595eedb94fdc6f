/*
 * One chat message with its time text and side and seen flags.
 */
package com.cynevex.app.presentation.ui.chat

data class chatItem(
    val message: String, val time: String, val isRight: Boolean, val isSeen: Boolean
)
