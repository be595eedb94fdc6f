package com.cynevex.app.presentation.ui.profile

// --- UI State ---
data class ProfileUiState(
    val username: String =  "",
    )
