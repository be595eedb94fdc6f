package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the travel id; unlike the online body, there is no sourceType.
 */
data class RequestWalletPaymentBody(
    @b_2("travel_id")
    val travelId: String
)
