/*
 * Gson-parsed payment record; id reads _id, and absent keys leave fields null.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestOnlinePaymentData(
    @SerializedName("_id")
    val id: String?,
    val authority: String?,
    val status: String?,
    val type: String?,
    val travel: String?
)
