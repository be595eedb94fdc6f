package com.cynevex.app.data.remote.dto

/**
 * Standard envelope of the main API. safeCall and the ticket calls read success, status and
 * message; data may be null when the reply carries none.
 */
data class ApiResponse<T>(
    val success: Boolean,
    val status: Int?,
    val message: String,
    val data: T?
)
