package com.cynevex.app.presentation.ui.savedplaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.data.repository.SavedPlaceRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Lists the saved places from Room, newest first, and deletes one on request. The list follows
 * the table, so a place added or edited on another screen shows up here by itself.
 */
class SavedPlacesViewModel(
    private val repository: SavedPlaceRepository
) : ViewModel() {

    val places: StateFlow<List<SavedPlaceEntity>> = repository.getAllPlaces()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun deletePlace(place: SavedPlaceEntity) {
        viewModelScope.launch {
            repository.deletePlace(place)
        }
    }
}
