/*
 * Gson maps a message with a type and a plain receiver string, filling id from the "_id" key.
 */
package com.cynevex.app.data.remote.dto.message

import com.google.gson.annotations.SerializedName

data class SampleMessageItem(
    @SerializedName("_id")
    val id: String,
    val type: String,
    val message: String,
    val receiver: String,
    val isDeleted: Boolean,
    val createdAt: String,
    val updatedAt: String
)
