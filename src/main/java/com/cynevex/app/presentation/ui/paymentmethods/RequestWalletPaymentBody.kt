/*
 * Wallet payment request body; Gson writes travelId under the travel_id key.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestWalletPaymentBody(
    @SerializedName("travel_id")
    val travelId: String
)
