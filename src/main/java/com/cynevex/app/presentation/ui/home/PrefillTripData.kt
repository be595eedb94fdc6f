/*
 * An origin plus either one destination pair or a list; the destination fields default to 0.0 or
 * empty.
 */
package com.cynevex.app.presentation.ui.home

data class PrefillTripData(
    val originLat: Double,
    val originLng: Double,
    val destLat: Double = 0.0,
    val destLng: Double = 0.0,
    val destinations: List<DestinationPoint> = emptyList()
)
