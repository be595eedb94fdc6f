/*
 * Envelope for a list of discount codes, with status fields and the codes in data.
 */
package com.cynevex.app.data.remote.dto.promotions

import com.google.gson.annotations.SerializedName

/**
 * The en_message key maps to enMessage, and data defaults to an empty list.
 */
data class DiscountCodesResponse(
    val status: Int? = null,
    val success: Boolean? = null,
    val message: String? = null,
    @SerializedName("en_message") val enMessage: String? = null,

    val data: List<DiscountCodeDto> = emptyList()
)
