/*
 * Holds a car's details as Gson reads them from JSON, keeping the base code and three numbered
 * codes as separate fields.
 */
package com.cynevex.app.presentation.ui.trip

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so even the year arrives as text, and any key missing from the
 * JSON is left null.
 */
data class CarSnapshot(
    @SerializedName("car_code") val car_code: String?,
    @SerializedName("car_code_1") val car_code_1: String?,
    @SerializedName("car_code_2") val car_code_2: String?,
    @SerializedName("car_code_3") val car_code_3: String?,
    @SerializedName("car_color") val car_color: String?,
    @SerializedName("car_image") val car_image: String?,
    @SerializedName("car_model") val car_model: String?,
    @SerializedName("car_year") val car_year: String?
)
