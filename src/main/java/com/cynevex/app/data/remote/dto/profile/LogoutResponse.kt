/*
 * Holds a logout reply's status, success flag and messages, with Gson reading "en_message" into
 * enMessage.
 */
package com.cynevex.app.data.remote.dto.profile

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    @SerializedName("en_message") val enMessage: String
)
