/*
 * Gson-mapped trip totals, with the "_id" key read into id and every field nullable.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("_id") val id: String?,
    val totalTrips: Int?,
    val totalTime: Int?,
    val totalDistance: Double?,
    val totalPrice: Long?,
    val rejectTrips: Int?
)
