/*
 * Holds a car's details from JSON, mapping each snake_case key such as "car_code_1" onto a
 * camelCase property. Every property is nullable with no default, so a missing key leaves null.
 */
package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName

data class CarSnapshot(
    @field:SerializedName("car_card_image")
    val carCardImage: String?,
    @field:SerializedName("car_code")
    val carCode: String?,
    @field:SerializedName("car_code_1")
    val carCode1: String?,
    @field:SerializedName("car_code_2")
    val carCode2: String?,
    @field:SerializedName("car_code_3")
    val carCode3: String?,
    @field:SerializedName("car_color")
    val carColor: String?,
    @field:SerializedName("car_image")
    val carImage: String?,
    @field:SerializedName("car_model")
    val carModel: String?,
    @field:SerializedName("car_year")
    val carYear: String?
)
