/*
 * Response envelope holding a status, a success flag, two message texts and the price data.
 */
package com.cynevex.app.presentation.ui.home

data class CalculateChainedPriceResponse(
    val status: Int,
    val success: Boolean,
    val message: String,
    val en_message: String,
    val data: CalculatePriceData
)
