/*
 * Gson-parsed wallet payment result; final_total fills finalTotal, both defaulting to null.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName

data class RequestWalletPaymentData(
    @SerializedName("transaction")
    val transaction: WalletTransaction? = null,
    @SerializedName("final_total")
    val finalTotal: Long? = null
)
