/*
 * Holds the add-place form in a StateFlow and lets the UI edit it field by field, each update
 * method replacing the state with a modified copy. A map screen can return a picked location by
 * putting a Bundle under "map_result" in the SavedStateHandle; the collector started in init
 * copies it into the form and then removes the key. savePlace validates a snapshot of the form,
 * builds an entity and asks the repository to add it, turning each SaveResult into either isSaved
 * or an error dialog. Addresses pass through toPersianDigit both when edited and when saved.
 */
package com.cynevex.app.presentation.ui.addplace

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.data.repository.SaveResult
import com.cynevex.app.data.repository.SavedPlaceRepository
import com.cynevex.app.presentation.component.toPersianDigit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel برای مدیریت افزودن مکان جدید
 */
class AddPlaceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val savedPlaceRepository: SavedPlaceRepository
) : ViewModel() {

    // State
    private val _uiState = MutableStateFlow(AddPlaceUiState())
    val uiState: StateFlow<AddPlaceUiState> = _uiState.asStateFlow()

    init {
        // بررسی نتیجه از نقشه
        observeMapResult()
    }

    /**
     * مشاهده تغییرات SavedStateHandle و بروزرسانی state
     */
    private fun observeMapResult() {
        viewModelScope.launch {
            // The flow starts with null and also emits null after the key is removed below; the
            // let skips those emissions, so each Bundle is applied once.
            savedStateHandle.getStateFlow<Bundle?>("map_result", null).collect { bundle ->
                bundle?.let {
                    // Bundle.getDouble returns 0.0 when the key is absent, so a Bundle without
                    // "lat" or "lng" sets the coordinates to 0.0 rather than leaving them null.
                    val lat = it.getDouble("lat")
                    val lng = it.getDouble("lng")
                    val address = it.getString("address") ?: ""
                    val city = it.getString("city") ?: ""
                    val neighbourhood = it.getString("neighbourhood") ?: ""
                    // This overwrites the address, city and neighbourhood the user has typed,
                    // using empty strings where the Bundle lacks a value.
                    updateLocationWithAddress(lat, lng, address, city, neighbourhood)

                    // پاک کردن داده‌های موقت
                    savedStateHandle.remove<Bundle>("map_result")
                }
            }
        }
    }

    /**
     * بستن Dialog خطا
     */
    fun dismissErrorDialog() {
        // Only this method and resetState set showErrorDialog back to false; the field update
        // methods clear errorMessage but leave the dialog flag as it is.
        _uiState.update {
            it.copy(
                showErrorDialog = false,
                errorMessage = null
            )
        }
    }

    /**
     * ریست کردن state
     */
    fun resetState() {
        _uiState.value = AddPlaceUiState()
    }

    /**
     * ذخیره مکان
     */
    fun savePlace() {
        // The checks below and the entity are built from this one snapshot, so edits made while
        // the save is running do not reach the saved record.
        val state = _uiState.value

        // Validation
        if (state.title.isBlank()) {
            _uiState.update { it.copy(
                errorMessage = "لطفاً عنوان مکان را وارد کنید",
                showErrorDialog = true
            )}
            return
        }

        // The checks run in order (title, then address, then location), and only the first failure
        // is shown. For example, a blank title with no location reports the title message.
        if (state.address.isBlank()) {
            _uiState.update { it.copy(
                errorMessage = "لطفاً آدرس را وارد کنید",
                showErrorDialog = true
            )}
            return
        }

        if (state.latitude == null || state.longitude == null) {
            _uiState.update { it.copy(
                errorMessage = "لطفاً موقعیت مکانی را انتخاب کنید",
                showErrorDialog = true
            )}
            return
        }

        // Validation failures return before this point, so isLoading is set only once a repository
        // call is about to be made.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }

        viewModelScope.launch {
            val place = SavedPlaceEntity(
                title = state.title,
                address = state.address.toPersianDigit(),
                latitude = state.latitude,
                longitude = state.longitude,
                city = state.city,
                neighbourhood = state.neighbourhood,
                createdAt = System.currentTimeMillis()
            )

            // Every branch sets isLoading back to false, and only Success sets isSaved.
            when (val result = savedPlaceRepository.addPlace(place)) {
                is SaveResult.Success -> {
                    _uiState.update { it.copy(isLoading = false, isSaved = true) }
                }
                is SaveResult.DuplicateLocation -> {
                    _uiState.update { it.copy(
                        isLoading = false,
                        errorMessage = "این موقعیت مکانی قبلاً ذخیره شده است!",
                        showErrorDialog = true
                    )}
                }
                is SaveResult.DuplicateTitle -> {
                    _uiState.update { it.copy(
                        isLoading = false,
                        errorMessage = "مکانی با این عنوان قبلاً ذخیره شده است!",
                        showErrorDialog = true
                    )}
                }
                is SaveResult.Error -> {
                    _uiState.update { it.copy(
                        isLoading = false,
                        errorMessage = "خطا در ذخیره\u200Cسازی: ${result.message}",
                        showErrorDialog = true
                    )}
                }
            }
        }
    }

    /**
     * تغییر آدرس
     */
    fun updateAddress(address: String) {
        // The digits are converted on every edit, so the field shows converted text while the user
        // is still typing.
        _uiState.update { it.copy(address = address.toPersianDigit(), errorMessage = null) }
    }

    /**
     * تغییر شهر
     */
    fun updateCity(city: String) {
        // Unlike the title, address and location updates, this leaves any errorMessage in place.
        _uiState.update { it.copy(city = city) }
    }

    /**
     * تغییر موقعیت مکانی
     */
    fun updateLocation(lat: Double, lng: Double) {
        _uiState.update {
            it.copy(
                latitude = lat,
                longitude = lng,
                errorMessage = null
            )
        }
    }

    /**
     * تغییر موقعیت مکانی همراه با آدرس
     */
    fun updateLocationWithAddress(
        lat: Double,
        lng: Double,
        address: String,
        city: String = "",
        neighbourhood: String = ""
    ) {
        _uiState.update {
            it.copy(
                latitude = lat,
                longitude = lng,
                address = address.toPersianDigit(),
                city = city,
                neighbourhood = neighbourhood,
                errorMessage = null
            )
        }
    }

    /**
     * تغییر محله
     */
    fun updateNeighbourhood(neighbourhood: String) {
        _uiState.update { it.copy(neighbourhood = neighbourhood) }
    }

    /**
     * تغییر عنوان
     */
    fun updateTitle(title: String) {
        // Clears errorMessage so that a title error does not linger once the user starts
        // correcting the title.
        _uiState.update { it.copy(title = title, errorMessage = null) }
    }
}
