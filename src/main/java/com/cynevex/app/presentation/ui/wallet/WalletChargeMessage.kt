/*
 * Gson model pairing an authority with a URL read from payment_url.
 */
package com.cynevex.app.presentation.ui.wallet

import com.google.gson.annotations.SerializedName

data class WalletChargeMessage(
    val authority: String?,
    @SerializedName("payment_url")
    val paymentUrl: String?
)
