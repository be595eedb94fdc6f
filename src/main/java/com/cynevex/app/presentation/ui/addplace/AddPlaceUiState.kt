package com.cynevex.app.presentation.ui.addplace

/**
 * AddPlaceViewModel وضعیت UI
 */
data class AddPlaceUiState(
    val title: String = "",
    val address: String = "",
    val city: String = "",
    val neighbourhood: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val errorMessage: String? = null,
    val showErrorDialog: Boolean = false
)
