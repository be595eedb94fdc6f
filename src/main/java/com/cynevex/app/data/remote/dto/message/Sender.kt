/*
 * Holds a message sender's account record as parsed from JSON by Gson: identity, account status
 * flags, wallet, push tokens, timestamps and optional vehicle and document details. Only "_id" and
 * "Type" are renamed through @SerializedName.
 */
package com.cynevex.app.data.remote.dto.message

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each unannotated property by its exact name, so renaming snake_case fields such as
 * bank_status or __v would stop them from binding to their JSON keys. Kotlin callers may leave out
 * the nullable fields and rate, which fall back to null and Rate().
 */
data class Sender(
    @SerializedName("_id")
    val id: String,
    val mobile: String,
    val status: String,
    val bank_status: String,
    @SerializedName("Type")
    val type: String,
    val is_rejected: Boolean,
    val is_ban: Boolean,
    val driver_travel_ban: Boolean,
    val cancels: List<String>,
    val wallet: Int,
    val isDeleted: Boolean,
    val push_tokens: List<String>,
    val selected_locations: List<Any>,
    val points: List<Any>,
    val createdAt: String,
    val updatedAt: String,
    val __v: Int,
    val VIN: String? = null,
    val address: String? = null,
    val bank_image: String? = null,
    val birth_date: String? = null,
    val car_code: String? = null,
    val car_code_1: String? = null,
    val car_code_2: String? = null,
    val car_code_3: String? = null,
    val car_coler: String? = null,
    val car_image: String? = null,
    val car_model: String? = null,
    val car_year: String? = null,
    val carcard_image: String? = null,
    val criminalrecord_image: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val ibn: String? = null,
    val image: String? = null,
    val insurance_image: String? = null,
    val national_code: String? = null,
    val rate: Rate = Rate()
)
