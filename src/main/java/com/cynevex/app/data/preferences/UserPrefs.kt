package com.cynevex.app.data.preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Kept in a separate file from auth_prefs; each DataStore name must stay unique within the
 * process.
 */
val Context.userDataStore by preferencesDataStore(name = "user_prefs")
