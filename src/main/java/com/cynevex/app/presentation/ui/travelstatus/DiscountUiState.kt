/*
 * Immutable discount-code screen state; the defaults describe an empty, unapplied code with no
 * message, error or final price.
 */
package com.cynevex.app.presentation.ui.travelstatus

data class DiscountUiState(
    val discountCode: String = "",
    val isApplyingDiscount: Boolean = false,
    val discountMessage: String? = null,
    val isDiscountMessageSuccess: Boolean = false,
    val isDiscountApplied: Boolean = false,
    val hasConnectionError: Boolean = false,
    val finalPrice: Long? = null
)
