package com.cynevex.app.presentation.ui.wallet

import com.google.gson.annotations.SerializedName

// Data مدل‌های رابط برای شارژ کیف پول
data class WalletChargeData(
    val price: Long?,
    val description: String?,
    val authority: String?,
    val type: String?,
    val status: String?,
    val isDeleted: Boolean?,
    @SerializedName("_id")
    val id: String?,
    val createdAt: String?,
    val updatedAt: String?
)
