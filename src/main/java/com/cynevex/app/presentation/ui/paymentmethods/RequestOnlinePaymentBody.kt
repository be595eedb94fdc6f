package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * sourceType defaults to "mobile", so callers usually pass only travelId.
 */
data class RequestOnlinePaymentBody(
    @b_2("travel_id")
    val travelId: String,
    val sourceType: String = "mobile"
)
