/*
 * Keeps the access and refresh tokens in the auth_prefs DataStore and exposes only the access
 * token as a flow, which re-emits after every write. Each writer changes both keys in one edit
 * transaction, so a reader never sees one token updated without the other.
 */
package com.cynevex.app.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Context.dataStore by preferencesDataStore("auth_prefs")

class AuthPrefs(private val context: Context) {

    private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
    private val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")

    // Emits null before any save and again after clearTokens.
    val accessToken: Flow<String?> =
        context.dataStore.data.map { it[ACCESS_TOKEN_KEY] }

    suspend fun saveTokens(accessToken: String, refreshToken: String) {

        context.dataStore.edit { prefs ->

            prefs[ACCESS_TOKEN_KEY] = accessToken
            prefs[REFRESH_TOKEN_KEY] = refreshToken
        }
    }

    suspend fun clearTokens() {

        context.dataStore.edit { prefs ->

            prefs.remove(ACCESS_TOKEN_KEY)
            prefs.remove(REFRESH_TOKEN_KEY)
        }
    }

}
