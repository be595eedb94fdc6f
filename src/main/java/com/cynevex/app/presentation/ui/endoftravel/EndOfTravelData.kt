/*
 * Holds the end-of-trip details (driver, car, plate parts, fare and time) as one Parcelable value
 * that can be passed between screens.
 */
package com.cynevex.app.presentation.ui.endoftravel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndOfTravelData(
    val travelId: String = "",
    val driverName: String = "",
    val driverFamily: String = "",
    val driverImagePath: String? = null,
    val carName: String = "",
    val carColor: String = "",
    val plateLeft: String = "",
    val plateMiddle: String = "",
    val plateLetter: String = "",
    val plateIranCode: String = "",
    val fare: String = "",
    val discountedFare: String? = null,
    val time: String = ""
) : Parcelable
