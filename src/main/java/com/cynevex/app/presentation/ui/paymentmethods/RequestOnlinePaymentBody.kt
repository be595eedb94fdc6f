/*
 * Request body Gson serializes with travelId as travel_id; sourceType defaults to mobile.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestOnlinePaymentBody(
    @SerializedName("travel_id")
    val travelId: String,
    val sourceType: String = "mobile"
)
