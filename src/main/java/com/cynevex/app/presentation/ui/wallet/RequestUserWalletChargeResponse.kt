/*
 * Model of the wallet charge response in which every field is nullable, with message and data held
 * as nested types.
 */
package com.cynevex.app.presentation.ui.wallet

data class RequestUserWalletChargeResponse(
    val status: Int?,
    val success: Boolean?,
    val message: WalletChargeMessage?,
    val en_message: String?,
    val data: WalletChargeData?
)
