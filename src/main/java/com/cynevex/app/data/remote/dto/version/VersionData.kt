/*
 * Holds a non-null update flag, version name and mode value.
 */
package com.cynevex.app.data.remote.dto.version

data class VersionData(
    val need_update: Boolean,
    val version_name: String,
    val mode: Int
)
