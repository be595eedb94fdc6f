/*
 * Serializable navigation route that opens the trip detail screen and carries the trip id as a
 * string.
 */
package com.cynevex.app.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TripDetail(
    val tripId: String
)
