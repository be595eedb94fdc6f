/*
 * Wraps a cancellation reply: status code, success flag, two message strings and optional travel
 * data.
 */
package com.cynevex.app.presentation.ui.home

data class CancelTravelResponse(
    val status: Int,
    val success: Boolean,
    val message: String?,
    val en_message: String?,
    val data: CancelTravelData?
)
