/*
 * Holds one trip record as it arrives in JSON. Gson maps each key onto a Kotlin property through
 * its SerializedName annotation. The driver, car and driver-location snapshots are nullable, and
 * so are the discount fields. Timestamps such as expiresAt, sosTime, createdAt and updatedAt stay
 * as raw strings.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their keys: "destination" fills the list destinations, and
 * "SOSflag" and "SOStime" fill sosFlag and sosTime. Renaming a property leaves the JSON key
 * unchanged, because the annotation supplies the key.
 */
data class TravelDataDto(
    @SerializedName("_id") val id: String,
    @SerializedName("origin") val origin: LocationDto,
    @SerializedName("destination") val destinations: List<DestinationDto>,
    @SerializedName("passenger_snapshot") val passengerSnapshot: PassengerSnapshotDto,
    @SerializedName("driver_snapshot") val driverSnapshot: DriverSnapshotDto?,
    @SerializedName("car_snapshot") val carSnapshot: CarSnapshotDto?,
    @SerializedName("driver_loc") val driverLoc: DriverLocDto?,
    @SerializedName("credit_pay") val creditPay: Boolean,
    @SerializedName("price") val price: Long,
    @SerializedName("time") val time: Int,
    @SerializedName("distance") val distance: Double,
    @SerializedName("paid") val paid: Boolean,
    @SerializedName("expiresAt") val expiresAt: String,
    @SerializedName("passenger") val passenger: PassengerDto,
    @SerializedName("driver") val driver: DriverDto?,
    @SerializedName("points") val points: List<String>,
    @SerializedName("point") val point: Int?,
    @SerializedName("SOSflag") val sosFlag: Boolean,
    @SerializedName("SOStime") val sosTime: String?,
    @SerializedName("status") val status: String,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("discount") val discount: DiscountDto?,
    @SerializedName("price_with_discount") val priceWithDiscount: Long? = null,
    @SerializedName("discountAmount") val discountAmount: Long? = null
)
