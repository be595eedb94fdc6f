/*
 * Holds a coordinate pair as two doubles, nested inside PlaceItemDto.
 */
package com.cynevex.app.data.remote.dto.neshan

data class LocationDto(
    val x: Double,
    val y: Double
)
