/*
 * Holds the state of a full-screen map picker. Tapping the map stores the coordinates, clears the
 * old address data and starts a reverse-geocode through LocationRepository. The result then either
 * fills the address fields or sets an error. Each new lookup cancels the one still running, so
 * only the latest tap can update the state. Confirming requires coordinates and a formatted
 * address. It then asks the repository to look up and save the point again, and passes the saved
 * address to the caller's callback.
 */
package com.cynevex.app.presentation.ui.addplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.presentation.component.toPersianDigit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FullScreenMapViewModel(
    private val locationRepository: LocationRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(FullScreenMapUiState())
    val uiState = _uiState.asStateFlow()

    fun onMapClick(lat: Double, lng: Double) {
        // Update state with new coordinates and reset old data/errors
        _uiState.value = _uiState.value.copy(
            selectedLat = lat,
            selectedLng = lng,
            formattedAddress = null,
            city = null,
            neighbourhood = null,
            error = null,
            isLocationSelected = true,
            isAddressReady = false // Make non-ready before new fetch
        )
        // Old address fields are cleared before the lookup so the new coordinates are never shown
        // with the previous point's address.
        fetchAddress(lat, lng)
    }

    fun retryFetchAddress() {
        // Does nothing until a point has been tapped, and reuses the stored coordinates.
        uiState.value.selectedLat?.let { lat ->
            uiState.value.selectedLng?.let { lng ->
                fetchAddress(lat, lng)
            }
        }
    }
    /**
     * Keeps the running lookup so a later tap can cancel it. Without this, a slow earlier response
     * could overwrite the newer point's address.
     */
    private var fetchJob: Job? = null

    private fun fetchAddress(lat: Double, lng: Double) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            when (val result = locationRepository.getAddressFromCoordinates(lat, lng)) {
                is LocationResult.Success -> {
                    val data = result.data
                    // A missing formatted address falls back to a fixed text, so the state still
                    // becomes ready. City and neighbourhood may stay null.
                    val formattedAddress = data.formattedAddress?.toPersianDigit() ?: "آدرس نامشخص"
                    val city = data.city?.toPersianDigit()
                    val neighbourhood = data.neighbourhood?.toPersianDigit()

                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        formattedAddress = formattedAddress,
                        city = city,
                        neighbourhood = neighbourhood,
                        isAddressReady = true,
                        error = null
                    )
                }
                is LocationResult.Error -> {
                    // The selected coordinates are kept, so retryFetchAddress can use them again.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message,
                        isAddressReady = false
                    )
                }
                is LocationResult.Loading -> {}
            }
        }
    }

    /**
     * Does nothing when latitude, longitude or the formatted address is null, for example before
     * the first lookup succeeds.
     */
    fun confirmAndSaveLocation(onSuccess: (Double, Double, String) -> Unit) {
        val lat = uiState.value.selectedLat
        val lng = uiState.value.selectedLng
        val address = uiState.value.formattedAddress?.toPersianDigit()

        if (lat != null && lng != null && address != null) {
            viewModelScope.launch {
                _uiState.value = _uiState.value.copy(isLoading = true)
                // Refetch to save to preferences
                val result = locationRepository.getAndSaveAddress(lat, lng)
                // Loading is cleared before branching, so it resets for every outcome, including
                // Loading.
                _uiState.value = _uiState.value.copy(isLoading = false)
                if (result is LocationResult.Success) {
                    // The callback gets the address from this second lookup, not the one shown in
                    // the state.
                    onSuccess(lat, lng, result.data)
                } else if (result is LocationResult.Error) {
                    _uiState.value = _uiState.value.copy(error = result.message)
                }
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
