package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the driver, car, driver location, point, SOS time and discount fields may be null.
 * Description, priceWithDiscount and discountAmount also default to null, so a constructor call
 * can leave them out. The "destination" key holds a list, kept in destinations.
 */
data class TravelDataDto(
    @b_2("_id") val id: String,
    @b_2("origin") val origin: LocationDto,
    @b_2("destination") val destinations: List<DestinationDto>,
    @b_2("passenger_snapshot") val passengerSnapshot: PassengerSnapshotDto,
    @b_2("driver_snapshot") val driverSnapshot: DriverSnapshotDto?,
    @b_2("car_snapshot") val carSnapshot: CarSnapshotDto?,
    @b_2("driver_loc") val driverLoc: DriverLocDto?,
    @b_2("credit_pay") val creditPay: Boolean,
    @b_2("price") val price: Long,
    @b_2("time") val time: Int,
    @b_2("distance") val distance: Double,
    @b_2("paid") val paid: Boolean,
    @b_2("expiresAt") val expiresAt: String,
    @b_2("passenger") val passenger: PassengerDto,
    @b_2("driver") val driver: DriverDto?,
    @b_2("points") val points: List<String>,
    @b_2("point") val point: Int?,
    @b_2("SOSflag") val sosFlag: Boolean,
    @b_2("SOStime") val sosTime: String?,
    @b_2("status") val status: String,
    @b_2("isDeleted") val isDeleted: Boolean,
    @b_2("createdAt") val createdAt: String,
    @b_2("updatedAt") val updatedAt: String,
    @b_2("description") val description: String? = null,
    @b_2("discount") val discount: DiscountDto?,
    @b_2("price_with_discount") val priceWithDiscount: Long? = null,
    @b_2("discountAmount") val discountAmount: Long? = null
)
