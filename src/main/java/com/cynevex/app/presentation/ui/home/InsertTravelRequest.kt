/*
 * Holds the body for inserting a trip: a start point, its destinations, and price, distance and
 * time.
 */
package com.cynevex.app.presentation.ui.home

data class InsertTravelRequest(
    val lat1: Double,           // Start Latitude
    val long1: Double,          // Start Longitude
    val address1: String,       // Start Address
    val destinations: List<DestinationPoint>,
    val price: Long,
    val distance: Double,
    val time: Int
)
