/*
 * Holds one trip record as Gson reads it from JSON, nesting the origin, a list of destinations,
 * snapshots of the car, passenger and driver, and the driver's position. Every field is nullable,
 * so a key missing from the JSON leaves its field null.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the exact JSON key, so renaming a property leaves the wire format
 * unchanged. Keys such as SOSflag and SOStime differ in case from their properties. Only
 * finalPrice and discount default to null, so Kotlin callers may leave those two out.
 */
data class TravelDoc(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("origin")
    val origin: Location?,
    @SerializedName("destination")
    val destination: List<DestinationDoc>?,
    @SerializedName("car_snapshot")
    val carSnapshot: CarSnapshot?,
    @SerializedName("driver_loc")
    val driverLoc: LatLong?,
    @SerializedName("passenger_snapshot")
    val passengerSnapshot: PassengerSnapshot?,
    @SerializedName("driver_snapshot")
    val driverSnapshot: DriverSnapshot?,
    @SerializedName("SOSflag")
    val sosFlag: Boolean?,
    @SerializedName("SOStime")
    val sosTime: String?,
    @SerializedName("credit_pay")
    val creditPay: Boolean?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("expiresAt")
    val expiresAt: String?,
    @SerializedName("point")
    val point: Int?,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("price")
    val price: Long?,
    @SerializedName("paid")
    val paid: Boolean?,
    @SerializedName("points")
    val points: List<String>?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("isDeleted")
    val isDeleted: Boolean?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("driver")
    val driver: DriverData?,
    @SerializedName("finalPrice")
    val finalPrice: Long? = null,
    @SerializedName("discount")
    val discount: Discount? = null
)
