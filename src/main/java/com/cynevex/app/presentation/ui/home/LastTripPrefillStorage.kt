/*
 * Keeps the last trip's prefill data in private SharedPreferences as URI-encoded Gson JSON. save
 * writes it, get reads it through getEncoded and decodes it, and clear removes the key. Writes use
 * apply, so they finish asynchronously.
 */
package com.cynevex.app.presentation.ui.home

import android.content.Context
import android.net.Uri
import com.google.gson.Gson as m_2

object LastTripPrefillStorage {
    private const val PREF_NAME = "last_trip_prefill"
    private const val KEY_PREFILL_DATA = "prefill_data"

    fun save(context: Context, data: PrefillTripData) {
        val gson = m_2()
        // Uri.encode percent-encodes the JSON, so get must call Uri.decode before parsing.
        val encoded = Uri.encode(gson.toJson(data))
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_PREFILL_DATA, encoded)
            .apply()
    }

    fun get(context: Context): PrefillTripData? {
        val encoded = getEncoded(context)
        // An empty or missing value means nothing was saved.
        if (encoded.isBlank()) return null
        // Corrupt stored text gives null instead of throwing.
        return runCatching {
            val gson = m_2()
            val decoded = Uri.decode(encoded)
            gson.fromJson(decoded, PrefillTripData::class.java)
        }.getOrNull()
    }

    fun getEncoded(context: Context): String {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_PREFILL_DATA, "")
            .orEmpty()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_PREFILL_DATA)
            .apply()
    }
}
