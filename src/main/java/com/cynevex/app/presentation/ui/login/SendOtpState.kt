/*
 * States of the send-code request that the login screen reacts to.
 */
package com.cynevex.app.presentation.ui.login

sealed class SendOtpState {
    object Idle : SendOtpState()
    object Loading : SendOtpState()
    data class Success(val otpLength: Int) : SendOtpState()
    data class Error(val message: String) : SendOtpState()
}
