/*
 * Carries one sender's id, read from the JSON key _id; it may be null.
 */
package com.cynevex.app.data.remote.dto.ticket

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("_id") val id: String?
)
