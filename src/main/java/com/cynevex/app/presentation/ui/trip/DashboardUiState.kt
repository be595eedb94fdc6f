/*
 * Loading, Success and Error form a closed set, so a when over them needs no else branch. Success
 * can still carry null stats.
 */
package com.cynevex.app.presentation.ui.trip

// تعریف States برای صفحه داشبورد
sealed interface DashboardUiState {
    object Loading : DashboardUiState
    data class Success(val stats: Stats?) : DashboardUiState
    data class Error(val message: String) : DashboardUiState
}
