/*
 * Latitude, longitude and address of one cancelled-travel location, each nullable.
 */
package com.cynevex.app.presentation.ui.home

data class CancelTravelLocationSnapshot(
    val lat: Double?,
    val long: Double?,
    val address: String?
)
