/*
 * Immutable display state for a trip detail screen; every field has a default, so a bare instance
 * can be rendered before any trip data arrives.
 */
package com.cynevex.app.presentation.ui.tripdetail

import com.cynevex.app.data.remote.dto.travel.LocationDto

/**
 * Cost and score stay strings, while finalPrice, discountPercent and status are null when absent
 * rather than defaulted.
 */
data class TripDetailUiState(
    val date: String = "نامشخص",
    val time: String = "نامشخص",
    val cost: String = "0",
    val finalPrice: String? = null,
    val discountPercent: Int? = null,
    val driverName: String = "بدون نام",
    val driverPhoto: String = "",
    val carType: String = "نامشخص",
    val tripScore: String = "0",
    val description: String = "",
    val driverFirstName: String = "",
    val driverLastName: String = "",
    val showFullName: Boolean = true,
    val positivePoints: List<String> = emptyList(),
    val negativePoints: List<String> = emptyList(),
    val origin: LocationDto = LocationDto(0.0, 0.0, ""),
    val destinations: List<LocationDto> = emptyList(),
    val status: String? = null
)
