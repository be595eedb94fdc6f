/*
 * Pairs a mobile number string with the sent code string as one immutable value.
 */
package com.cynevex.app.presentation.ui.sendcode

data class SubmitOtpRequest(
    val mobile: String,
    val sentCode: String
)
