package com.cynevex.app.presentation.ui.addplace

import com.google.gson.annotations.SerializedName

/**
 * Neshan /v4/reverse reply; status is "OK" on success.
 */
data class ReverseGeocodeResponse(
    val status: String?,
    @SerializedName("formatted_address")
    val formattedAddress: String?,
    val city: String?,
    val neighbourhood: String?
)
