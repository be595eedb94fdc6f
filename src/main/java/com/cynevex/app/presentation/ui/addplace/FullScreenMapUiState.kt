package com.cynevex.app.presentation.ui.addplace

/** UI state for the Full Screen Map screen. */
data class FullScreenMapUiState(
    val selectedLat: Double? = null,
    val selectedLng: Double? = null,
    val formattedAddress: String? = null,
    val city: String? = null,
    val neighbourhood: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isLocationSelected: Boolean = false,
    val isAddressReady: Boolean = false,
)
