/*
 * Wraps a numeric status, a success flag, two message strings and an optional LoginData payload.
 */
package com.cynevex.app.presentation.ui.sendcode

data class SubmitOtpResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val en_message: String,
    val data: LoginData?
)
