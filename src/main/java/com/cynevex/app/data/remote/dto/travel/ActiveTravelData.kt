/*
 * Holds an active travel as Gson decodes it from JSON, with SerializedName mapping server keys
 * such as car_snapshot or SOSflag to Kotlin properties. Every property is nullable, so a key
 * missing from the payload leaves its property null instead of failing the parse. The JSON key
 * destination holds an array, read into destinations.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * The destination getter has no backing field, so Gson neither reads nor writes it; destinations
 * [A, B] yields A, and a null or empty list yields null.
 */
data class ActiveTravelData(
    val origin: LocationPoint?,

    @SerializedName("destination")
    val destinations: List<LocationPoint>?,

    @SerializedName("car_snapshot")
    val carSnapshot: CarSnapshot?,

    @SerializedName("driver_loc")
    val driverLoc: DriverLocation?,

    @SerializedName("passenger_snapshot")
    val passengerSnapshot: PassengerSnapshot?,

    @SerializedName("driver_snapshot")
    val driverSnapshot: DriverSnapshot?,

    @SerializedName("_id")
    val id: String?,

    @SerializedName("credit_pay")
    val creditPay: Boolean?,

    val price: Long?,
    val time: Int?,
    val distance: Double?,
    val paid: Boolean?,
    val expiresAt: String?,
    val passenger: String?,
    val points: List<Any>?,
    val status: String?,

    val isDeleted: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,

    @SerializedName("SOSflag")
    val sosFlag: Boolean?,

    @SerializedName("SOStime")
    val sosTime: String?,

    val driver: TravelUserRef?,

    @SerializedName("discount")
    val discount: TravelDiscount? = null
) {
    // Single destination picked from the destinations list, or null when there is none
    val destination: LocationPoint?
        get() = destinations?.firstOrNull()
}
