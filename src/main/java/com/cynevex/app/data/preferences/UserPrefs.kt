/*
 * Stores the saved location, the user's name, phone and profile fields, and a one-time redirect
 * flag in a separate user_prefs DataStore. Each value is exposed as its own flow mapped from the
 * same data stream, and each save or clear method applies its changes in a single atomic edit.
 * Clearing this store leaves the tokens held in auth_prefs untouched.
 */
package com.cynevex.app.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name; a second DataStore opened on
 * user_prefs at the same time would fail at runtime.
 */
val Context.userDataStore by preferencesDataStore(name = "user_prefs")

/**
 * User preferences backed by DataStore.
 * Stores location and user info.
 */
class UserPrefs(private val context: Context) {

    companion object {
        private val SAVED_LAT_KEY = doublePreferencesKey("saved_lat")
        private val SAVED_LNG_KEY = doublePreferencesKey("saved_lng")
        private val SAVED_ADDRESS_KEY = stringPreferencesKey("saved_address")
        private val SAVED_CITY_KEY = stringPreferencesKey("saved_city")
        private val SAVED_NEIGHBOURHOOD_KEY = stringPreferencesKey("saved_neighbourhood")
        private val USER_NAME_KEY = stringPreferencesKey("user_name")
        private val USER_PHONE_KEY = stringPreferencesKey("user_phone")
        private val USER_FIRST_NAME_KEY = stringPreferencesKey("user_first_name")
        private val USER_LAST_NAME_KEY = stringPreferencesKey("user_last_name")
        private val USER_BIRTH_DAY_KEY = stringPreferencesKey("user_birth_day")
        private val USER_ACCEPTED_FIRST_REDIRECT_DONE_KEY = booleanPreferencesKey("user_accepted_first_redirect_done")
    }

    // Each flow re-emits whenever any key in this store changes, so collectors can receive the
    // same value again; lat and lng are separate flows and may be read from different snapshots.
    val savedLat: Flow<Double?> = context.userDataStore.data.map { it[SAVED_LAT_KEY] }
    val savedLng: Flow<Double?> = context.userDataStore.data.map { it[SAVED_LNG_KEY] }
    val savedAddress: Flow<String?> = context.userDataStore.data.map { it[SAVED_ADDRESS_KEY] }
    val savedCity: Flow<String?> = context.userDataStore.data.map { it[SAVED_CITY_KEY] }
    val savedNeighbourhood: Flow<String?> = context.userDataStore.data.map { it[SAVED_NEIGHBOURHOOD_KEY] }
    val userName: Flow<String?> = context.userDataStore.data.map { it[USER_NAME_KEY] }
    val userPhone: Flow<String?> = context.userDataStore.data.map { it[USER_PHONE_KEY] }
    val userFirstName: Flow<String?> = context.userDataStore.data.map { it[USER_FIRST_NAME_KEY] }
    val userLastName: Flow<String?> = context.userDataStore.data.map { it[USER_LAST_NAME_KEY] }
    val userBirthday: Flow<String?> = context.userDataStore.data.map { it[USER_BIRTH_DAY_KEY] }
    // A missing key reads as false, so a fresh install or a store after clearAll looks the same as
    // never having marked the redirect done.
    val userAcceptedFirstRedirectDone: Flow<Boolean> = context.userDataStore.data.map { it[USER_ACCEPTED_FIRST_REDIRECT_DONE_KEY] ?: false }

    // A null city or neighbourhood is not written, so the value from an earlier saveLocation stays
    // and is read alongside the new coordinates and address.
    suspend fun saveLocation(lat: Double, lng: Double, formattedAddress: String, city: String? = null, neighbourhood: String? = null) {
        context.userDataStore.edit { prefs ->
            prefs[SAVED_LAT_KEY] = lat
            prefs[SAVED_LNG_KEY] = lng
            prefs[SAVED_ADDRESS_KEY] = formattedAddress
            if (city != null) {
                prefs[SAVED_CITY_KEY] = city
            }
            if (neighbourhood != null) {
                prefs[SAVED_NEIGHBOURHOOD_KEY] = neighbourhood
            }
        }
    }

    suspend fun saveFormattedAddress(address: String) {
        context.userDataStore.edit { prefs ->
            prefs[SAVED_ADDRESS_KEY] = address
        }
    }

    suspend fun saveUserInfo(name: String, phone: String) {
        context.userDataStore.edit { prefs ->
            prefs[USER_NAME_KEY] = name
            prefs[USER_PHONE_KEY] = phone
        }
    }

    suspend fun saveUserPhone(phone: String) {
        context.userDataStore.edit { prefs ->
            prefs[USER_PHONE_KEY] = phone
        }
    }

    // Only non-null arguments overwrite their keys, and null leaves the stored value; mobile goes
    // to the same key that saveUserInfo and saveUserPhone write.
    suspend fun saveUserProfile(
        firstName: String?,
        lastName: String?,
        mobile: String?,
        birthDate: String?
    ) {
        context.userDataStore.edit { prefs ->
            firstName?.let { prefs[USER_FIRST_NAME_KEY] = it }
            lastName?.let { prefs[USER_LAST_NAME_KEY] = it }
            mobile?.let { prefs[USER_PHONE_KEY] = it }
            birthDate?.let { prefs[USER_BIRTH_DAY_KEY] = it }
            // Keep user_name in sync if we have first/last name
            val fullName = listOfNotNull(
                firstName,
                lastName
            ).joinToString(" ").takeIf { it.isNotBlank() }
            // Example: firstName "Ali" with lastName null gives "Ali"; both null give an empty
            // string, which takeIf turns into null, so user_name keeps its earlier value.
            if (fullName != null) {
                prefs[USER_NAME_KEY] = fullName
            }
        }
    }

    suspend fun markAcceptedRedirectDone() {
        context.userDataStore.edit { prefs ->
            prefs[USER_ACCEPTED_FIRST_REDIRECT_DONE_KEY] = true
        }
    }

    // Removes only the location keys; names, phone, birthday and the redirect flag survive.
    suspend fun clearLocation() {
        context.userDataStore.edit { prefs ->
            prefs.remove(SAVED_LAT_KEY)
            prefs.remove(SAVED_LNG_KEY)
            prefs.remove(SAVED_ADDRESS_KEY)
            prefs.remove(SAVED_CITY_KEY)
            prefs.remove(SAVED_NEIGHBOURHOOD_KEY)
        }
    }

    // Wipes every key in user_prefs, including the redirect flag, which then reads false again.
    suspend fun clearAll() {
        context.userDataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
