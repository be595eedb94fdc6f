package com.cynevex.app.presentation.ui.wallet

/* ------------------ Request ------------------ */

data class RequestUserWalletChargeBody(
    val amount: Long,
    val sourceType: String = "android"
)
