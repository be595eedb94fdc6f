/*
 * Gson maps one chat message here, reading id from the JSON "_id" key and nesting the sender as a
 * Sender object.
 */
package com.cynevex.app.data.remote.dto.message

import com.google.gson.annotations.SerializedName

data class ChatMessageItem(
    @SerializedName("_id")
    val id: String,
    val travel: String,
    val sender: Sender,
    val sender_role: String,
    val message: String,
    val seen: Boolean,
    val isDeleted: Boolean,
    val createdAt: String,
    val updatedAt: String
)
