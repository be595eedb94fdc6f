/*
 * Latitude, longitude and address of a destination, all required, unlike the nullable snapshot.
 */
package com.cynevex.app.presentation.ui.home

data class DestinationPoint(
    val lat: Double,
    val long: Double,
    val address: String
)
