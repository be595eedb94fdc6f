/*
 * Loads one saved place by the id in its navigation route, keeps an editable form for it, and
 * writes the edits back through the repository. The screen sends user actions through onEvents,
 * draws the form from uiState, and collects one-off actions such as a toast or leaving the screen
 * from effect. The location can change from an event or from a Bundle that another screen puts
 * under "map_result" in the saved state. Loading and map observation both start in init, so the
 * form shows default values until the stored place arrives.
 */
package com.cynevex.app.presentation.ui.editplace

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.data.repository.SaveResult
import com.cynevex.app.data.repository.SavedPlaceRepository
import com.cynevex.app.presentation.navigation.EditSavedPlace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditPlaceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SavedPlaceRepository
) : ViewModel() {
    /**
     * Loading, updating and deleting all use this route's placeId, so they always act on the same
     * record.
     */
    val placeArgs = savedStateHandle.toRoute<EditSavedPlace>()
    private val _uiState = MutableStateFlow(EditPlaceUiState())
    val uiState: StateFlow<EditPlaceUiState> = _uiState.asStateFlow()
    /**
     * The shared flow has no replay, so an effect emitted while nothing collects is dropped; the
     * screen must be collecting before a save or delete finishes.
     */
    private val _effect = MutableSharedFlow<Effects>()
    val effect: SharedFlow<Effects> = _effect.asSharedFlow()
    /**
     * Both calls only launch coroutines in viewModelScope, and neither waits for the other.
     */
    init {
        loadPlaceInfo()
        observeMapResult()
    }
    private fun loadPlaceInfo() {
        viewModelScope.launch {
            val place = repository.getPlaceById(placeArgs.placeId)
            // When no place has that id, the form keeps its defaults and only the error dialog is
            // raised.
            if (place != null) {
                _uiState.update {
                    it.copy(
                        title = place.title,
                        address = place.address,
                        lat = place.latitude,
                        lng = place.longitude,
                        city = place.city ?: "",
                        neighbourhood = place.neighbourhood ?: ""
                    )
                }
            } else {
                _uiState.update { it.copy(errorMessage = "خطا در بارگزاری اطلاعات مکان", showError = true) }
            }
        }
    }
    private fun observeMapResult() {
        viewModelScope.launch {
            // A location picked on the map arrives as a Bundle; it is cleared once applied.
            savedStateHandle.getStateFlow<Bundle?>("map_result", null).collect { result ->
                if (result != null) {
                    // A Bundle without "lat" or "lng" gives 0.0 here rather than failing.
                    val lat = result.getDouble("lat")
                    val lng = result.getDouble("lng")
                    val address = result.getString("address") ?: ""
                    val city = result.getString("city") ?: ""
                    val neighbourhood = result.getString("neighbourhood") ?: ""
                    updateLocation(lat, lng, address, city, neighbourhood)
                    // Removing the key makes the state flow emit null, which the check above
                    // skips, so each picked location is applied once.
                    savedStateHandle.remove<Bundle>("map_result")
                }
            }
        }
    }
    private fun saveEdit() {
        val form = uiState.value
        // Title is checked before address, so a form with both blank shows only the title message.
        if (form.title.isBlank()) {
            _uiState.update { it.copy(errorMessage = "لطفاً عنوان مکان را وارد کنید", showError = true) }
            return
        }
        if (form.address.isBlank()) {
            _uiState.update { it.copy(errorMessage = "لطفاً آدرس را وارد کنید", showError = true) }
            return
        }
        // isSaving is set before the coroutine starts and any old error is cleared.
        _uiState.update { it.copy(isSaving = true, errorMessage = null, showError = false) }
        // The entity is built from the snapshot taken above, so typing during the save does not
        // change this write; only the title is trimmed and the address is stored as typed.
        val updatedPlace = SavedPlaceEntity(
            id = placeArgs.placeId,
            title = form.title.trim(),
            address = form.address,
            latitude = form.lat,
            longitude = form.lng,
            city = form.city,
            neighbourhood = form.neighbourhood,
        )
        viewModelScope.launch {
            val result = repository.updatePlace(updatedPlace)
            Log.d("SavePlace", "$result")
            // Every branch clears isSaving. Only Success emits effects, the toast first and then
            // GoBack, while each failure kind gets its own dialog message.
            when (result) {
                is SaveResult.Success -> {
                    _uiState.update { it.copy(isSaving = false) }
                    _effect.emit(Effects.ShowToast("اطلاعات با موفقیت ذخیره شد"))
                    _effect.emit(Effects.GoBack)
                }
                is SaveResult.DuplicateLocation -> {
                    _uiState.update { it.copy(isSaving = false, errorMessage = "این موقعیت مکانی قبلاً ذخیره شده است!", showError = true) }
                }
                is SaveResult.DuplicateTitle -> {
                    _uiState.update { it.copy(isSaving = false, errorMessage = "مکانی با این عنوان قبلاً ذخیره شده است!", showError = true) }
                }
                is SaveResult.Error -> {
                    _uiState.update { it.copy(isSaving = false, errorMessage = "مشکل در ذخیره اطلاعات", showError = true) }
                }
            }
        }
    }
    /**
     * GoBack is emitted after deletePlaceById returns. This function is public, so the screen can
     * call it directly as well as through the DeletePlace event.
     */
    fun deletePlace() {
        viewModelScope.launch {
            repository.deletePlaceById(placeArgs.placeId)
            _effect.emit(Effects.GoBack)
        }
    }
    fun dismissErrorDialog() {
        _uiState.update { it.copy(errorMessage = null, showError = false) }
    }
    fun onEvents(event: Events) {
        when (event) {
            is Events.SetTitle -> _uiState.update { it.copy(title = event.title) }
            is Events.SetAddress -> _uiState.update { it.copy(address = event.address) }
            is Events.UpdateLocation -> {
                updateLocation(event.lat, event.lng, event.address, event.city, event.neighbourhood)
            }
            is Events.SaveEdit -> saveEdit()
            is Events.DeletePlace -> deletePlace()
        }
    }
    /**
     * Every call replaces city and neighbourhood and clears any error. For example, with city "A"
     * in the form, updateLocation(1.0, 2.0, "x") leaves city as "".
     */
    fun updateLocation(
        lat: Double,
        lng: Double,
        address: String,
        city: String = "",
        neighbourhood: String = ""
    ) {
        _uiState.update {
            it.copy(
                address = address,
                lat = lat,
                lng = lng,
                city = city,
                neighbourhood = neighbourhood,
                errorMessage = null,
                showError = false
            )
        }
    }
    /**
     * Inputs from the screen, all handled by onEvents.
     */
    sealed class Events {
        data class SetTitle(val title: String) : Events()
        data class SetAddress(val address: String) : Events()
        data class UpdateLocation(
            val lat: Double,
            val lng: Double,
            val address: String,
            val city: String = "",
            val neighbourhood: String = ""
        ) : Events()
        data object SaveEdit : Events()
        data object DeletePlace : Events()
    }
    /**
     * One-shot actions for the screen, sent through effect and not kept in uiState.
     */
    sealed class Effects {
        data object GoBack : Effects()
        data class ShowToast(val message: String) : Effects()
    }
}
