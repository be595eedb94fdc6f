package com.cynevex.app.presentation.ui.login

import com.cynevex.app.data.remote.dto.travel.TravelStatus

/**
 * Resultado de la verificación de viaje activo.
 */
data class TravelCheckResult(
    val status: TravelCheckStatus,
    val initialTravelStatus: TravelStatus? = null,
    val errorMessage: String? = null
)
