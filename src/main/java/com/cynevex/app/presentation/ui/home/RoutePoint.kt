package com.cynevex.app.presentation.ui.home

/**
 * The longitude field is named long, not lng as in SavedPlace.
 */
data class RoutePoint(
    val lat: Double,    // عرض جغرافیایی
    val long: Double    // طول جغرافیایی
)
