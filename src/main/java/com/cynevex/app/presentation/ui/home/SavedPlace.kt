/*
 * A named place with an integer id and its latitude and longitude.
 */
package com.cynevex.app.presentation.ui.home

data class SavedPlace(
    val name: String,
    val id: Int,
    val lat: Double,
    val lng: Double
)
