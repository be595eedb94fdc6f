/*
 * Immutable state for the discount screen; the defaults describe an idle screen with no codes and
 * no error.
 */
package com.cynevex.app.presentation.ui.promotions

import com.cynevex.app.data.remote.dto.promotions.DiscountCodeDto

data class PromotionsUiState(
    val isLoading: Boolean = false,
    val discounts: List<DiscountCodeDto> = emptyList(),
    val error: String? = null
)
