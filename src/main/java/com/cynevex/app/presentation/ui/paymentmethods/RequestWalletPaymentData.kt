package com.cynevex.app.presentation.ui.paymentmethods

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so an empty data object still constructs.
 */
data class RequestWalletPaymentData(
    @b_2("transaction")
    val transaction: WalletTransaction? = null,
    @b_2("final_total")
    val finalTotal: Long? = null
)
