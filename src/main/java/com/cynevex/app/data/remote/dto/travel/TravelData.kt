/*
 * Holds one trip record as Gson reads it from JSON, with SerializedName mapping the snake_case and
 * "_id" keys while other properties match their keys by name.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * Only the four snapshot fields are declared nullable; the three untyped maps and points keep
 * Gson's generic values, so numbers inside them arrive as Double.
 */
data class TravelData(
    val origin : LocationPoint,
    val destination : LocationPoint,
    @SerializedName("car_snapshot")
    val carSnapshot : Map<String, Any>?,
    @SerializedName("driver_loc")
    val driverLoc : Map<String, Any>?,
    @SerializedName("passenger_snapshot")
    val passengerSnapshot : PassengerSnapshot?,
    @SerializedName("driver_snapshot")
    val driverSnapshot : Map<String, Any>?,
    @SerializedName("_id")
    val id : String,
    @SerializedName("credit_pay")
    val creditPay : Boolean,
    val price : Long ,
    val time : Int ,
    val distance: Double,
    val paid: Boolean,
    val expiresAt: String,
    val passenger: String,
    val points: List<Any>,
    val status: String,
    val isDeleted: Boolean,
    val createdAt: String,
    val updatedAt: String
)
