/*
 * Request body carrying the mobile number for the send-code call.
 */
package com.cynevex.app.presentation.ui.login

data class SendOtpRequest(val mobile: String)
