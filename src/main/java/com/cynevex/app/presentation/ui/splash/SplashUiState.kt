/*
 * Splash screen states: plain objects for idle, loading and no token, and data classes carrying
 * profile status, an active travel status, an error with its retry step, or update dialog details.
 */
package com.cynevex.app.presentation.ui.splash

import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.ui.pending.ProfileStatus

/**
 * Because the class is sealed, a when over these states can cover all of them without an else
 * branch.
 */
sealed class SplashUiState {
    object Idle : SplashUiState()
    object Loading : SplashUiState()
    object NoToken : SplashUiState()
    /**
     * delayMs defaults to 0 when none is given.
     */
    data class Success(val profileStatus: ProfileStatus, val delayMs: Long = 0L) :
        SplashUiState()

    /**
     * Carries the starting TravelStatus alongside the profile status, which Success lacks.
     */
    data class HasActiveTravel(
        val profileStatus: ProfileStatus,
        val initialTravelStatus: TravelStatus,
    ) : SplashUiState()

    data class Error(
        val message: String, val retryStep: RetryStep
    ) : SplashUiState()

    data class ShowUpdateDialog(
        val versionName: String, val updateUrl: String, val mode: Int
    ) : SplashUiState()
}
