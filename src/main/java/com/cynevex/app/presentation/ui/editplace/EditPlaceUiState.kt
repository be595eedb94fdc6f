/*
 * Immutable state for the place editing screen, covering form text, coordinates, save progress and
 * error display; every field has a default.
 */
package com.cynevex.app.presentation.ui.editplace

data class EditPlaceUiState(
    val title: String = "",
    val address: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val city: String = "",
    val neighbourhood: String = "",
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
    val showError: Boolean = false
)
