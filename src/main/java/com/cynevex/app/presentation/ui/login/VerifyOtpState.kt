package com.cynevex.app.presentation.ui.login

import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.ui.pending.ProfileStatus

/**
 * Sealed, so a when over these states needs no else branch.
 */
sealed class VerifyOtpState {
    object Idle : VerifyOtpState()
    object Loading : VerifyOtpState()
    /**
     * [hasPendingTravel]: true si el usuario tiene un viaje activo.
     * [travelStatus]: status del viaje activo, si lo hay.
     */
    data class Success(
        val status: ProfileStatus,
        val hasPendingTravel: Boolean = false,
        val travelStatus: TravelStatus? = null
    ) : VerifyOtpState()

    /**
     * Distinct from TravelCheckError, which covers failures of the active-travel check.
     */
    data class Error(val message: String) : VerifyOtpState()
    /**
     * Error al verificar el viaje activo.
     */
    data class TravelCheckError(val message: String) : VerifyOtpState()
}
