package com.cynevex.app.presentation.ui.addplace

import com.cynevex.app.data.preferences.UserPrefs
import com.cynevex.app.data.remote.api.NeshanApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing location-related data and operations
 */
class LocationRepository(
    private val neshanApiService: NeshanApiService,
    private val userPrefs: UserPrefs
) {

    // Expose the saved location flows from the user preferences
    val savedAddress: Flow<String?> = userPrefs.savedAddress
    val savedLat: Flow<Double?> = userPrefs.savedLat
    val savedLng: Flow<Double?> = userPrefs.savedLng
    val savedCity: Flow<String?> = userPrefs.savedCity
    val savedNeighbourhood: Flow<String?> = userPrefs.savedNeighbourhood


    /**
     * Retrieves the formatted address for a given set of coordinates.
     */
    suspend fun getAddressFromCoordinates(lat: Double, lng: Double): LocationResult<ReverseGeocodeResponse> {
        // Exceptions other than cancellation are caught and returned as an Error with their
        // message instead of being thrown.
        return try {
            val apiKey = "YOUR_NESHAN_API_KEY"
            val response = neshanApiService.reverseGeocode(apiKey, lat, lng)

            // An HTTP success with an empty body is reported as a server error.
            if (response.isSuccessful && response.body() != null) {
                val reverseGeocode = response.body()!!

                // An HTTP success can still carry a non-OK status. That status goes into the
                // message, with no code.
                if (reverseGeocode.status == "OK") {
                    LocationResult.Success(reverseGeocode)
                } else {
                    LocationResult.Error("خطا در دریافت آدرس: ${reverseGeocode.status}")                }
            } else {
                // Only this branch sets the HTTP code on the Error.
                LocationResult.Error("خطای سرور: ${response.message()}", response.code())
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LocationResult.Error("خطای شبکه: ${e.localizedMessage}")
        }
    }

    /**
     * Fetches the address and saves it, with the coordinates, city and neighbourhood, to the user preferences.
     */
    suspend fun getAndSaveAddress(lat: Double, lng: Double): LocationResult<String> {
        return when (val result = getAddressFromCoordinates(lat, lng)) {
            is LocationResult.Success -> {
                val data = result.data
                // Here, unlike the ViewModel, the address is saved and returned without
                // toPersianDigit. The same fallback text is used when it is missing.
                val miniAddress = data.formattedAddress ?: "آدرس نامشخص"

                // Save the formatted address, coordinates, city and neighbourhood
                userPrefs.saveLocation(lat, lng, miniAddress,
                    data.city,
                    data.neighbourhood
                )

                LocationResult.Success(miniAddress)
            }
            is LocationResult.Error -> {
                // Return the error directly
                result
            }

            is LocationResult.Loading -> {
                // getAddressFromCoordinates never returns Loading, so this branch exists only
                // because the when must be exhaustive.
                LocationResult.Loading
            }
        }
    }
}
