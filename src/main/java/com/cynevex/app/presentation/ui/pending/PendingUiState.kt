/*
 * Holds the pending screen's profile status, rejection reason, in-progress flag and optional error
 * message.
 */
package com.cynevex.app.presentation.ui.pending

data class PendingUiState(
    val status: ProfileStatus = ProfileStatus.PENDING,
    val rejectReason: String = "",     // در صورت rejected
    val isChecking: Boolean = false,
    val errorMessage: String? = null
)
