/*
 * Describes one search result: its text fields plus coordinates in a nested LocationDto.
 */
package com.cynevex.app.data.remote.dto.neshan

data class PlaceItemDto(
    val title: String,
    val address: String,
    val neighbourhood: String,
    val region: String,
    val type: String,
    val category: String,
    val location: LocationDto
)
