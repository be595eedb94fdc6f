/*
 * Reads the same JSON keys as CarSnapshot but declares every property as a non-null String. The
 * plain @SerializedName lands on each backing field, which is where Gson reads it.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class CarSnapshotDto(
    @SerializedName("car_card_image") val carCardImage: String,
    @SerializedName("car_code") val carCode: String,
    @SerializedName("car_code_1") val carCode1: String,
    @SerializedName("car_code_2") val carCode2: String,
    @SerializedName("car_code_3") val carCode3: String,
    @SerializedName("car_color") val carColor: String,
    @SerializedName("car_image") val carImage: String,
    @SerializedName("car_model") val carModel: String,
    @SerializedName("car_year") val carYear: String
)
