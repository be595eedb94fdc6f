package com.cynevex.app.data.remote.dto.travel

import com.google.gson.annotations.SerializedName as b_2

/**
 * A passenger may come without an image, so callers must handle a null image.
 */
data class PassengerDto(
    @b_2("_id") val id: String,
    // image может быть null
    @b_2("image") val image: PassengerImageDto?,
)
