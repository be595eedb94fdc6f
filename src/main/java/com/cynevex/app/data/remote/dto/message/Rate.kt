/*
 * Holds a rating value and count, both defaulting to zero when omitted.
 */
package com.cynevex.app.data.remote.dto.message

data class Rate(
    val value: Double = 0.0,
    val count: Int = 0
)
