/*
 * Holds one trip's display data as an immutable value, with preformatted text fields, an origin
 * and a list of destination locations.
 */
package com.cynevex.app.presentation.ui.trip

/**
 * The nullable fields default to null, so callers may leave out distance, driver image, status,
 * final price and discount.
 */
data class TripItem(
    val id: String,
    val passengerName: String,
    val carName: String,
    val rate: String,
    val date: String,
    val price: String,
    val distance: Double? = null,
    val origin: LocationItem,
    val destinations: List<LocationItem>,
    val driverProfileImageUrl: String? = null,
    val status: String? = null,
    val finalPrice: String? = null,
    val discountPercent: Int? = null
)
