/*
 * Wraps an outcome as success with data, error with a message and optional code, or loading.
 */
package com.cynevex.app.presentation.ui.addplace

/**
 * Result wrapper for location operations
 */
sealed class LocationResult<out T> {
    data class Success<T>(val data: T) : LocationResult<T>()
    data class Error(val message: String, val code: Int? = null) : LocationResult<Nothing>()
    data object Loading : LocationResult<Nothing>()
}
