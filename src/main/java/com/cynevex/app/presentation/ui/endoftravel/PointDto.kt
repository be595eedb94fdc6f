/*
 * Gson-mapped point entry: a named item flagged positive or not, with its id read from "_id".
 */
package com.cynevex.app.presentation.ui.endoftravel

import com.google.gson.annotations.SerializedName

data class PointDto(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val positive: Boolean,
    val isDeleted: Boolean = false
)
