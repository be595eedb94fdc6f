/*
 * Models rating a travel as Idle, Loading, or a Success or Error carrying a message.
 */
package com.cynevex.app.presentation.ui.endoftravel

sealed class RateTravelUiState {
    data object Idle : RateTravelUiState()
    data object Loading : RateTravelUiState()
    data class Success(val message: String) : RateTravelUiState()
    data class Error(val message: String) : RateTravelUiState()
}
