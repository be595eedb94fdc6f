/*
 * Response shape for the send-code call: status, success flag, messages, data.
 */
package com.cynevex.app.presentation.ui.login

data class SendOtpResponse(
    val status : Int,
    val success : Boolean,
    val message : String,
    val en_message : String,
    val data : Int
)
