package com.cynevex.app.presentation.ui.home

import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto

/**
 * Data class, so updates go through copy(). Defaults are the starting screen: origin step, blank
 * origin, no destinations, nothing loading. A null searchResults stays distinct from an empty list.
 */
data class HomeUiState(
    val currentStep: TripSelectionStep = TripSelectionStep.SELECT_ORIGIN,
    val origin: LocationInfo = LocationInfo(),
    val isChangingOrigin: Boolean = false,
    val destinations: List<LocationInfo> = emptyList(),
    val currentDestination: LocationInfo = LocationInfo(),
    val editingDestinationIndex: Int? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val errorAddress: String? = null,
    val showLocationAlert: Boolean = false,
    val isLocationEnabled: Boolean = true,
    val showCancelCard: Boolean = false,
    val cancelIndex: Int = 0,
    val routeInfo: CalculatePriceData? = null,
    val isCalculatingPrice: Boolean = false,
    val errorCalculating: String? = null,
    val isCreatingTravel: Boolean = false,
    val isListSearchLoading: Boolean = false,
    val errorSearch: String? = null,
    val searchResults: List<PlaceItemDto>? = null,
    val savedPlaces: List<SavedPlace> = emptyList()
)
