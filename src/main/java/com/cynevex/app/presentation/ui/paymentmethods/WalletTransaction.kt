package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

/** یک تراکنش کیف پول. */
data class WalletTransaction(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("price") val price: Long? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("authority") val authority: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("travel") val travel: String? = null,
)
