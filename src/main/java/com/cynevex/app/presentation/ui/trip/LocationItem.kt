/*
 * Plain coordinate holder without Gson key names, where the address is required but lat and lng
 * may be null.
 */
package com.cynevex.app.presentation.ui.trip

data class LocationItem(
    val lat: Double?,
    val lng: Double?,
    val address: String
)
