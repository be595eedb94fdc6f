package com.cynevex.app.presentation.ui.home

import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto

/**
 * Data class, so updates go through copy(). Defaults are the starting screen: origin step, blank
 * origin, no destinations, nothing loading. A null searchResult stays distinct from an empty list.
 */
data class HomeUiState(
    val currentStep: TripSelectionStep = TripSelectionStep.SELECT_ORIGIN,
    val origin: LocationInfo = LocationInfo(),
    val isChangingOrigin: Boolean = false,
    val destinations: List<LocationInfo> = emptyList(),
    val currentDestination: LocationInfo = LocationInfo(),
    val editingDestinationIndex: Int? = null,
    val isLoadingAddress: Boolean = false,
    val errorMessage: String? = null,
    val addressLoadError: String? = null,
    val showLocationAlert: Boolean = false,
    val isLocationEnabled: Boolean = true,
    val showCancelCard: Boolean = false,
    val cancelCount: Int = 0,
    val routeInfo: CalculatePriceData? = null,
    val isLoadingRouteInfo: Boolean = false,
    val routeInfoError: String? = null,
    val isSendingRequest: Boolean = false,
    val isSearchLoading: Boolean = false,
    val searchError: String? = null,
    val searchResult: List<PlaceItemDto>? = null,
    val savedPlaces: List<SavedPlace> = emptyList()
)
