/*
 * Gson maps a sent message whose sender is a plain string, reading the "_id" and "sender_role"
 * keys into camel-case properties.
 */
package com.cynevex.app.data.remote.dto.message

import com.google.gson.annotations.SerializedName

data class SentMessageDto(
    @SerializedName("_id")
    val id: String,
    val travel: String,
    val sender: String,
    @SerializedName("sender_role")
    val senderRole: String,
    val message: String,
    val seen: Boolean,
    val isDeleted: Boolean,
    val createdAt: String,
    val updatedAt: String
)
