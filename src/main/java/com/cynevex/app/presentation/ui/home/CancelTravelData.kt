/*
 * Holds the travel record carried in a cancellation reply. Every property is nullable, and
 * destination alone has a default: an empty list when no value is passed in Kotlin.
 */
package com.cynevex.app.presentation.ui.home

data class CancelTravelData(
    val origin: CancelTravelLocationSnapshot?,
    val destination: List<CancelTravelLocationSnapshot?>? = emptyList(),
    val passenger_snapshot: Map<String, Any>?,
    val _id: String?,
    val point: Int?,
    val price: Long?,
    val time: Int?,
    val distance: Double?,
    val paid: Boolean?,
    val passenger: String?,
    val points: List<Any>?,
    val status: String?,
    val isDeleted: Boolean?,
    val createdAt: String?,
    val updatedAt: String?
)
