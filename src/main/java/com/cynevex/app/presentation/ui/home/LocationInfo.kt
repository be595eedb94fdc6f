/*
 * A chosen map location with address details; the defaults give an unconfirmed, empty location at
 * 0,0.
 */
package com.cynevex.app.presentation.ui.home

data class LocationInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val city: String = "",
    val neighbourhood: String = "",
    val isConfirmed: Boolean = false
)
