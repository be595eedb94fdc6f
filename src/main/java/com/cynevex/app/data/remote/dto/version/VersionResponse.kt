/*
 * Wraps VersionData with a success flag and optional null-defaulting message.
 */
package com.cynevex.app.data.remote.dto.version

data class VersionResponse(
    val success: Boolean,
    val message: String? = null,
    val data: VersionData
)
