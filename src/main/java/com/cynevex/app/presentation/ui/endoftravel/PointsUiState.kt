/*
 * Represents loading points as in progress, a PointDto list, or an error message.
 */
package com.cynevex.app.presentation.ui.endoftravel

sealed class PointsUiState {
    data object Loading : PointsUiState()
    data class Success(val points: List<PointDto>) : PointsUiState()
    data class Error(val message: String) : PointsUiState()
}
