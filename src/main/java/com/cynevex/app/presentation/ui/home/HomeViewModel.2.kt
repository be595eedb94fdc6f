/*
 * Pulls a human-readable message out of a JSON response body, or returns null.
 */
package com.cynevex.app.presentation.ui.home

import org.json.JSONObject

private fun extractServerMessage(body: String): String? {
    if (body.isBlank()) return null
    return runCatching {
        val json = JSONObject(body)
        // Prefers "message", then "en_message"; blank results and unparsable JSON both end as
        // null.
        json.optString("message", json.optString("en_message", "")).ifBlank { null }
    }.getOrNull()
}
