/*
 * Drives the trip-selection screen: the user picks an origin and up to seven destinations, each
 * confirmed by reverse geocoding through NeshanApiService. The backend then prices the chained
 * route, and a travel can be created. All screen data lives in one HomeUiState held by a
 * MutableStateFlow; public methods read the current value and write a copy through update, and
 * currentStep decides which point map moves and searches act on. Confirming, removing or
 * prefilling points ends in calculateRoutePrice, whose routeInfo createTravel needs. Backend
 * failures go first through the ban and exit checks, which hand the case to their managers instead
 * of showing an error.
 */
package com.cynevex.app.presentation.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.api.NeshanApiService
import com.cynevex.app.data.remote.dto.neshan.SearchResponseDto
import com.cynevex.app.data.repository.ApiResult
import com.cynevex.app.data.repository.NeshanRepository
import com.cynevex.app.data.repository.SavedPlaceRepository
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.component.toPersianDigit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/**
 * Receives its services and repositories through the constructor: the Neshan service is called
 * directly for reverse geocoding, neshanRepository only for place search, and ApiService carries
 * the pricing and travel-creation calls.
 */
class HomeViewModel(
    private val neshanApiService: NeshanApiService,
    private val apiService: com.cynevex.app.data.remote.api.ApiService,
    private val neshanRepository: NeshanRepository,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager,
    private val savedPlacesRepository: SavedPlaceRepository
) : ViewModel() {

    companion object {
        /**
         * Upper bound on destinations in one trip. addNewDestination and confirmDestination check
         * it, and prefillTrip uses it to cut longer prefill lists, so nine prefilled points keep
         * only the first seven.
         */
        const val MAX_DESTINATIONS = 7
    }

    /**
     * Single source of truth for the screen; writes go through update so each change is applied to
     * the latest value even when coroutines finish in any order.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()
    /**
     * Handle of the price request in flight, kept so a newer calculateRoutePrice call can cancel
     * it.
     */
    private var priceJob: Job? = null
    init {
        // Keeps savedPlaces in step with the saved-place store: the collection runs as long as
        // viewModelScope lives, and each emitted list replaces the previous one after mapping
        // through toHomeSavedPlaces.
        val flow = savedPlacesRepository.getAllPlaces()
        viewModelScope.launch {
            flow.collect { places ->
                _uiState.update { it.copy(savedPlaces = places.toHomeSavedPlaces()) }
            }
        }
    }

    /**
     * Prices the current origin followed by every destination, in list order, as one chained
     * route. It stores the result in routeInfo, or a message in errorCalculating.
     * isCalculatingPrice is true while the request runs, and each branch that finishes the request
     * sets it back to false.
     */
    private fun calculateRoutePrice() {
        val currentOrigin = _uiState.value.origin
        val currentDestinations = _uiState.value.destinations

        // Origin and destinations are read before launching, so the request uses the points as
        // they were when it was called, even if the state changes while it is in flight. A newer
        // call cancels the one still in flight.
        priceJob?.cancel()
        priceJob = viewModelScope.launch {
            // Clearing the earlier error here makes a retried calculation start without the
            // previous failure text.
            _uiState.update { it.copy(isCalculatingPrice = true, errorCalculating = null) }

            var serverError = ""
            try {
                // The origin always goes first: for one origin and two destinations the request
                // carries three points, in the order origin, first destination, second
                // destination.
                val allPoints = mutableListOf<RoutePoint>()
                allPoints.add(RoutePoint(currentOrigin.latitude, currentOrigin.longitude))
                currentDestinations.forEach { dest -> allPoints.add(RoutePoint(dest.latitude, dest.longitude)) }

                val request = CalculateChainedPriceRequest(points = allPoints)
                val httpResponse = apiService.calculateChainedPrice(request)
                val response = httpResponse.body()
                val statusCode = httpResponse.code()

                when {
                    // Success needs both a 2xx code and a parsed body; a 2xx with no body falls
                    // through to the error branch.
                    httpResponse.isSuccessful && response != null -> {
                        _uiState.update { it.copy(isCalculatingPrice = false, routeInfo = response.data) }
                    }

                    else -> {
                        // The error body can be read only once, so its text is read here and
                        // reused for parsing and for the ban and exit checks.
                        val errorBodyString = httpResponse.errorBody()?.string() ?: ""
                        val serverResponse = extractServerMessage(errorBodyString)
                        // Without a readable message from the server, a fixed fallback text is
                        // used, and that text is also what the ban and exit detectors receive.
                        serverError = serverResponse ?: "خطا در دریافت اطلاعات مسیر"

                        // Ban is checked before exit. When it matches, handleAccountBan has
                        // already told accountBanManager, so the price error is left null and the
                        // exit check is skipped.
                        val accountBan = handleAccountBan(statusCode, serverError)
                        if (accountBan) {
                            _uiState.update {
                                it.copy(
                                    isCalculatingPrice = false, errorCalculating = null
                                )
                            }
                            return@launch
                        }

                        // Reached only when the response is not a ban; a match reports the case to
                        // accountExitManager and likewise leaves no price error.
                        val accountExit = handleAccountExit(statusCode, serverError)
                        if (accountExit) {
                            _uiState.update {
                                it.copy(
                                    isCalculatingPrice = false, errorCalculating = null
                                )
                            }
                            return@launch
                        }

                        // Any other failure shows the server's own message, or the fallback.
                        _uiState.update {
                            it.copy(
                                isCalculatingPrice = false, errorCalculating = serverError
                            )
                        }
                    }
                }
            } catch (e: HttpException) {
                // Same ban-then-exit order as above, but the message comes from the exception's
                // response, falling back to the HTTP status message when the body gives none.
                val extractErrorServerMessage = e.response()?.errorBody()?.string() ?: ""
                val serverError = extractServerMessage(extractErrorServerMessage) ?: e.message()
                val accountBan = handleAccountBan(e.code(), serverError)
                when {
                    accountBan -> {
                        _uiState.update {
                            it.copy(
                                isCalculatingPrice = false, errorCalculating = null
                            )
                        }
                    }

                    // handleAccountExit runs only when the ban check failed, since when takes the
                    // first true branch.
                    handleAccountExit(e.code(), serverError) -> {
                        _uiState.update {
                            it.copy(
                                isCalculatingPrice = false, errorCalculating = null
                            )
                        }
                    }

                    else -> {
                        _uiState.update {
                            it.copy(
                                isCalculatingPrice = false, errorCalculating = "خطا در اتصال به سرور"
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a job cancelled by a newer calculateRoutePrice call, or by the
                // end of viewModelScope, ends quietly instead of reaching the generic Exception
                // branch below and writing an error.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or parsing error, shows a generic
                // connection message.
                _uiState.update {
                    it.copy(
                        isCalculatingPrice = false, errorCalculating = "خطا در اتصال به سرور"
                    )
                }
            }
        }
    }

    /**
     * Builds the message shown when inserting a travel fails. An error body is parsed as
     * InsertTravelResponse, using its message and then en_message. Without an error body, a body
     * of that type is read the same way, with the HTTP status message as a further fallback. A
     * parsing failure, empty fields or a response with neither body gives a fixed fallback text,
     * so the method always returns a non-null string.
     */
    private fun extractErrorMessage(response: Response<*>): String {
        try {
            val httpMsg = response.message()
            val body = response.errorBody()
            if (body != null) {
                val obj = Gson().fromJson(body.charStream(), InsertTravelResponse::class.java)
                return obj.message.takeIf { !it.isNullOrEmpty() } ?: obj.en_message.takeIf { !it.isNullOrEmpty() } ?: "خطا در ثبت سفر"
            }
            val bodyObj = response.body()
            if (bodyObj != null) {
                val obj = bodyObj as? InsertTravelResponse
                if (obj != null) {
                    return obj.message.takeIf { !it.isNullOrEmpty() }
                        ?: obj.en_message.takeIf { !it.isNullOrEmpty() }
                                ?: httpMsg
                                ?: "خطا در ثبت سفر"
                }
                return httpMsg ?: "خطا در ثبت سفر"
            }
        } catch (_: Exception) {
        }
        return "خطا در ثبت سفر"
    }

    /**
     * Turns coordinates into a confirmed LocationInfo and returns one instead of throwing for any
     * Exception. On a non-2xx response, a missing body or a failure, the address becomes the
     * coordinates rounded to five decimal places. prefillTrip relies on this when it runs several
     * lookups at once.
     */
    internal suspend fun fetchAddress(lat: Double, lng: Double): LocationInfo {
        return try {
            val response = neshanApiService.reverseGeocode(
                apiKey = "YOUR_NESHAN_API_KEY",
                lat = lat,
                lng = lng
            )
            val body = response.body()
            // A successful reply may still lack fields: a missing formatted address falls back to
            // the coordinates, and a missing city or neighbourhood becomes an empty string.
            if (response.isSuccessful && body != null) {
                LocationInfo(
                    latitude = lat,
                    longitude = lng,
                    address = body.formattedAddress ?: "آدرس: %.5f, %.5f".format(lat, lng),
                    city = body.city ?: "",
                    neighbourhood = body.neighbourhood ?: "",
                    isConfirmed = true
                )
            } else {
                LocationInfo(
                    latitude = lat,
                    longitude = lng,
                    address = "آدرس: %.5f, %.5f".format(lat, lng),
                    isConfirmed = true
                )
            }
        } catch (e: Exception) {
            LocationInfo(
                latitude = lat,
                longitude = lng,
                address = "آدرس: %.5f, %.5f".format(lat, lng),
                isConfirmed = true
            )
        }
    }

    /**
     * Asks AccountBanDetector whether the status and message mean a banned account. If so, it
     * passes the extracted ban message to accountBanManager before returning true. Callers use the
     * result to stop their own error handling.
     */
    private fun handleAccountBan(statusCode: Int?, errorMessage: String?): Boolean {
        val isAccountBanned = AccountBanDetector.isAccountBanned(statusCode, errorMessage)

        if (isAccountBanned) {
            val banMessage = AccountBanDetector.extractBanMessage(errorMessage)
            accountBanManager.setAccountBanned(banMessage)
        }

        return isAccountBanned
    }

    /**
     * Mirror of handleAccountBan for an exited account, reporting to accountExitManager.
     */
    private fun handleAccountExit(statusCode: Int?, errorMessage: String?): Boolean {
        val isAccountExited = AccountExitDetector.isAccountExited(statusCode, errorMessage)

        if (isAccountExited) {
            val exitMessage = AccountExitDetector.extractExitMessage(errorMessage)
            accountExitManager.setAccountExited(exitMessage)
        }

        return isAccountExited
    }

    /**
     * Starts picking another destination unless the list is already at MAX_DESTINATIONS; with
     * seven destinations only the limit error is set and the step stays as it is. Clearing
     * routeInfo and the price error means a new price is calculated once the added point is
     * confirmed.
     */
    fun addNewDestination() {
        if (_uiState.value.destinations.size >= MAX_DESTINATIONS) {
            _uiState.update {
                it.copy(
                    error = "حداکثر ${MAX_DESTINATIONS.toPersianDigit()} مقصد مجاز است"
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    currentStep = TripSelectionStep.SELECT_DESTINATION,
                    currentDestination = LocationInfo(),
                    errorAddress = null,
                    routeInfo = null,
                    errorCalculating = null
                )
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun clearSearchState() {
        _uiState.update { it.copy(searchResults = null, errorSearch = null, isListSearchLoading = false) }
    }

    /**
     * Reverse-geocodes currentDestination, then appends it to destinations or puts it back at the
     * index being edited. It moves to CONFIRM_DESTINATION and recalculates the price. A point
     * still at 0.0, 0.0 is treated as not chosen and only sets error.
     */
    fun confirmDestination() {
        // Captured before launching, so the geocoded point is the one on screen when the user
        // confirmed, not wherever the map moved during the request.
        val currentDestination = _uiState.value.currentDestination
        when {
            currentDestination.latitude == 0.0 && currentDestination.longitude == 0.0 -> {
                _uiState.update {
                    it.copy(
                        error = "لطفاً موقعیت مقصد را روی نقشه انتخاب کنید"
                    )
                }
            }

            // Checked here as well as in addNewDestination, so a confirm never grows the list past
            // the limit. An edited destination was already removed by editDestination, so putting
            // it back passes this check.
            _uiState.value.destinations.size < MAX_DESTINATIONS -> {
                viewModelScope.launch {
                    _uiState.update { it.copy(isLoading = true, error = null, errorAddress = null) }

                    try {
                        val response = neshanApiService.reverseGeocode(
                            apiKey = "YOUR_NESHAN_API_KEY",
                            lat = currentDestination.latitude,
                            lng = currentDestination.longitude
                        )
                        val body = response.body()

                        // Unlike fetchAddress, a failed lookup does not fall back to coordinates:
                        // the destination stays unconfirmed and errorAddress is set so the user
                        // can retry.
                        val address = if (response.isSuccessful && body != null) {
                            body.formattedAddress ?: "آدرس نامشخص"
                        } else {
                            _uiState.update {
                                it.copy(isLoading = false, errorAddress = "خطا در دریافت آدرس از نشان. لطفاً دوباره تلاش کنید.")
                            }
                            return@launch
                        }

                        val confirmedDestination = currentDestination.copy(
                            address = address, isConfirmed = true
                        )

                        _uiState.update {
                            // When editing, the destination goes back to its previous position
                            val newDestinations = when (val editIndex = it.editingDestinationIndex) {
                                null -> {
                                    it.destinations + confirmedDestination
                                }

                                else -> {
                                    it.destinations.toMutableList().apply {
                                        // editDestination removed this element earlier, so
                                        // inserting at the same index restores the order: [A, B,
                                        // C] edited at 1 becomes [A, C], and confirming D gives
                                        // [A, D, C].
                                        add(editIndex, confirmedDestination)
                                    }
                                }
                            }
                            it.copy(
                                isLoading = false,
                                destinations = newDestinations,
                                currentDestination = LocationInfo(),
                                editingDestinationIndex = null,
                                currentStep = TripSelectionStep.CONFIRM_DESTINATION
                            )
                        }
                        // Called after the state update so calculateRoutePrice reads the list that
                        // already holds the new destination.
                        calculateRoutePrice()
                    } catch (e: Exception) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorAddress = "خطا در دریافت آدرس از نشان. لطفاً دوباره تلاش کنید."
                            )
                        }
                    }
                }
            }

            else -> {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "حداکثر ${MAX_DESTINATIONS.toPersianDigit()} مقصد مجاز است"
                    )
                }
            }
        }
    }

    /**
     * Reverse-geocodes the origin and stores its address, city and neighbourhood, marking it
     * confirmed. The next step depends on how origin picking began. After
     * restartOriginKeepDestinations with destinations still present, the flow returns to
     * CONFIRM_DESTINATION and reprices the route. Otherwise it goes on to SELECT_DESTINATION
     * without a price request.
     */
    fun confirmOrigin() {
        val currentOrigin = _uiState.value.origin
        when {
            currentOrigin.latitude == 0.0 && currentOrigin.longitude == 0.0 -> {
                _uiState.update {
                    it.copy(
                        error = "لطفاً موقعیت مبدأ را روی نقشه انتخاب کنید"
                    )
                }
            }

            else -> {
                viewModelScope.launch {
                    _uiState.update { it.copy(isLoading = true, error = null) }

                    try {
                        val response = neshanApiService.reverseGeocode(
                            apiKey = "YOUR_NESHAN_API_KEY",
                            lat = currentOrigin.latitude,
                            lng = currentOrigin.longitude
                        )
                        val body = response.body()

                        if (response.isSuccessful && body != null) {
                            val nextStep = if (_uiState.value.isChangingOrigin && _uiState.value.destinations.isNotEmpty()) {
                                TripSelectionStep.CONFIRM_DESTINATION
                            } else {
                                TripSelectionStep.SELECT_DESTINATION
                            }

                            // isChangingOrigin is cleared in the same update, so a later origin
                            // pick is treated as a fresh one unless restartOriginKeepDestinations
                            // sets it again.
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isChangingOrigin = false,
                                    origin = it.origin.copy(
                                        address = body.formattedAddress ?: "آدرس نامشخص",
                                        city = body.city ?: "",
                                        neighbourhood = body.neighbourhood ?: "",
                                        isConfirmed = true
                                    ),
                                    currentStep = nextStep
                                )
                            }

                            if (nextStep == TripSelectionStep.CONFIRM_DESTINATION) {
                                calculateRoutePrice()
                            }
                        } else {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    errorAddress = "خطا در دریافت آدرس. لطفاً دوباره تلاش کنید."
                                )
                            }
                        }
                    } catch (e: Exception) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorAddress = "خطا در دریافت آدرس از نشان. لطفاً دوباره تلاش کنید."
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the trip to the backend with the current origin and destinations and the price,
     * distance and duration from routeInfo, so it proceeds only once a price exists. onSuccess
     * runs only when the response is 2xx and reports success. On any failure it is not called, and
     * error is set unless the ban or exit checks took the case.
     */
    fun createTravel(onSuccess: () -> Unit = {}) {
        val origin = _uiState.value.origin
        val destinations = _uiState.value.destinations
        val routeInfo = _uiState.value.routeInfo
        when {
            !origin.isConfirmed || destinations.isEmpty() -> {
                _uiState.update {
                    it.copy(
                        error = "لطفاً مبدأ و مقصد را انتخاب کنید"
                    )
                }
            }

            routeInfo == null -> {
                _uiState.update {
                    it.copy(
                        error = "اطلاعات مسیر در دسترس نیست"
                    )
                }
            }

            else -> {
                viewModelScope.launch {
                    _uiState.update { it.copy(isCreatingTravel = true, error = null) }

                    try {
                        // Empty addresses are replaced by the coordinates with five decimal
                        // places, so the backend always receives some address text for each point.
                        val request = InsertTravelRequest(
                            lat1 = origin.latitude,
                            long1 = origin.longitude,
                            address1 = origin.address.ifEmpty {
                                "%.5f, %.5f".format(origin.latitude, origin.longitude)
                            },
                            destinations = destinations.map {
                                DestinationPoint(
                                    lat = it.latitude,
                                    long = it.longitude,
                                    address = it.address.ifEmpty {
                                        "%.5f, %.5f".format(it.latitude, it.longitude)
                                    }
                                )
                            },
                            price = routeInfo.price,
                            distance = routeInfo.distance.km,
                            time = routeInfo.duration.minutes
                        )

                        val httpResponse = apiService.insertTravel(request)
                        val response = httpResponse.body()
                        val statusCode = httpResponse.code()

                        when {
                            // A 2xx reply whose success flag is false or missing is handled as a
                            // failure.
                            httpResponse.isSuccessful && response?.success == true -> {
                                _uiState.update { it.copy(isCreatingTravel = false) }
                                onSuccess()
                            }

                            else -> {
                                // extractErrorMessage always returns text, so the ban and exit
                                // detectors always receive a message here.
                                val extractErrorMessage = extractErrorMessage(httpResponse)

                                val accountBan = handleAccountBan(statusCode, extractErrorMessage)
                                if (accountBan) {
                                    _uiState.update {
                                        it.copy(
                                            isCreatingTravel = false, error = null
                                        )
                                    }
                                    return@launch
                                }
                                val accountExit = handleAccountExit(statusCode, extractErrorMessage)
                                if (accountExit) {
                                    _uiState.update {
                                        it.copy(
                                            isCreatingTravel = false, error = null
                                        )
                                    }
                                    return@launch
                                }

                                _uiState.update {
                                    it.copy(
                                        isCreatingTravel = false, error = extractErrorMessage
                                    )
                                }
                            }
                        }
                    } catch (e: HttpException) {
                        // Parsed inline rather than through extractErrorMessage: only a null
                        // message falls back to en_message, so an empty message is kept as it is.
                        // Any parsing failure gives a separate connection message.
                        val extractErrorMessage = try {
                            val reader = e.response()?.errorBody()?.charStream()
                            val obj = Gson().fromJson(reader, InsertTravelResponse::class.java)
                            obj?.message ?: obj?.en_message ?: "خطا در ثبت سفر"
                        } catch (_: Exception) {
                            "خطا در ارتباط با سرور"
                        }
                        val accountBan = handleAccountBan(e.code(), extractErrorMessage)
                        when {
                            accountBan -> {
                                _uiState.update {
                                    it.copy(
                                        isCreatingTravel = false, error = null
                                    )
                                }
                            }

                            handleAccountExit(e.code(), extractErrorMessage) -> {
                                _uiState.update {
                                    it.copy(
                                        isCreatingTravel = false, error = null
                                    )
                                }
                            }

                            else -> {
                                _uiState.update {
                                    it.copy(
                                        isCreatingTravel = false, error = extractErrorMessage
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        _uiState.update {
                            it.copy(
                                isCreatingTravel = false, error = "خطا در اتصال به سرور"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the destination at index out of the list and remembers the index, so
     * confirmDestination can put the new point back in the same slot. index must be within
     * destinations, since removeAt throws otherwise. routeInfo is cleared because the stored route
     * no longer matches the points.
     */
    fun editDestination(index: Int) {
        _uiState.update {
            val newList = it.destinations.toMutableList().apply { removeAt(index) }

            it.copy(
                destinations = newList,
                currentDestination = LocationInfo(),
                currentStep = TripSelectionStep.SELECT_DESTINATION,
                editingDestinationIndex = index,
                errorAddress = null,
                routeInfo = null,
                errorCalculating = null
            )
        }
    }


    fun hideCancelCard() {
        _uiState.update { it.copy(showCancelCard = false) }
    }

    /**
     * Moves the point being picked to the map centre and marks it unconfirmed, so it must be
     * confirmed again. In CONFIRM_DESTINATION the move is ignored.
     */
    fun onMapCenterChanged(lat: Double, lng: Double) {
        when (_uiState.value.currentStep) {
            TripSelectionStep.SELECT_ORIGIN -> {
                _uiState.update {
                    it.copy(
                        origin = it.origin.copy(
                            latitude = lat, longitude = lng, isConfirmed = false
                        ),
                        errorAddress = null
                    )
                }
            }

            TripSelectionStep.SELECT_DESTINATION -> {
                _uiState.update {
                    it.copy(
                        currentDestination = it.currentDestination.copy(
                            latitude = lat, longitude = lng, isConfirmed = false
                        ),
                        errorAddress = null
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Fills the whole trip from prefill data without the user picking points. Origin and
     * destination addresses are fetched concurrently, then the trip jumps straight to
     * CONFIRM_DESTINATION and the price is requested.
     */
    fun prefillTrip(prefillData: PrefillTripData) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            try {
                val originDeferred = async {
                    fetchAddress(prefillData.originLat, prefillData.originLng)
                }

                // The destinations list wins when present. The single destLat and destLng pair is
                // used only when that list is empty and both values are non-zero; otherwise the
                // trip gets no destinations.
                val destinationDeferreds = when {
                    prefillData.destinations.isNotEmpty() -> {
                        prefillData.destinations.take(MAX_DESTINATIONS).map { destPoint ->
                            async {
                                fetchAddress(destPoint.lat, destPoint.long)
                            }
                        }
                    }

                    prefillData.destLat != 0.0 && prefillData.destLng != 0.0 -> {
                        listOf(
                            async {
                                fetchAddress(prefillData.destLat, prefillData.destLng)
                            }
                        )
                    }

                    else -> {
                        emptyList()
                    }
                }

                // Awaiting in list order keeps destinations in the prefill order, whichever lookup
                // finishes first.
                val resolvedOrigin = originDeferred.await()
                val resolvedDestinations = destinationDeferreds.map { it.await() }
                val confirmedOrigin = resolvedOrigin.copy(isConfirmed = true)
                val confirmedDestinations = resolvedDestinations.map { it.copy(isConfirmed = true) }

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        origin = confirmedOrigin,
                        destinations = confirmedDestinations,
                        currentStep = TripSelectionStep.CONFIRM_DESTINATION
                    )
                }

                calculateRoutePrice()
            } catch (e: Exception) {
                // fetchAddress turns its own failures into coordinate addresses, so this branch
                // covers other failures of the coroutine and leaves the previous trip state
                // unchanged apart from the flags.
                _uiState.update {
                    it.copy(isLoading = false, error = "خطا در دریافت آدرس‌ها")
                }
            }
        }
    }

    fun proceedToSelectDestination() {
        _uiState.update { it.copy(currentStep = TripSelectionStep.SELECT_DESTINATION) }
    }


    /**
     * Removes the destination at index, which must be valid for removeAt. With nothing left, the
     * user goes back to picking a destination; otherwise the remaining route is repriced, so
     * removing one of three destinations reprices the origin plus the other two.
     */
    fun removeDestination(index: Int) {
        _uiState.update {
            val newList = it.destinations.toMutableList().apply { removeAt(index) }
            it.copy(
                destinations = newList,
                errorAddress = null,
                routeInfo = null,
                errorCalculating = null
            )
        }

        // Read after the update so the check sees the shortened list.
        if (_uiState.value.destinations.isEmpty()) {
            _uiState.update { it.copy(currentStep = TripSelectionStep.SELECT_DESTINATION) }
        } else {
            calculateRoutePrice()
        }
    }

    /**
     * Discards the last destination and returns to picking one, keeping the origin and earlier
     * destinations. editingDestinationIndex is cleared so the next confirm appends.
     */
    fun restartDestinationSelection() {
        _uiState.update {
            it.copy(
                currentStep = TripSelectionStep.SELECT_DESTINATION,
                destinations = it.destinations.dropLast(1),
                editingDestinationIndex = null,
                currentDestination = LocationInfo(),
                isLoading = false,
                error = null,
                errorAddress = null,
                routeInfo = null,
                errorCalculating = null
            )
        }
    }

    /**
     * Clears only the origin. isChangingOrigin tells confirmOrigin to return to
     * CONFIRM_DESTINATION once the new origin is confirmed, as long as destinations remain.
     */
    fun restartOriginKeepDestinations() {
        _uiState.update {
            it.copy(
                currentStep = TripSelectionStep.SELECT_ORIGIN,
                origin = LocationInfo(),
                isChangingOrigin = true,
                isLoading = false,
                error = null,
                errorAddress = null,
                routeInfo = null,
                errorCalculating = null
            )
        }
    }

    /**
     * Full reset to the first step: the origin, all destinations and any pending edit are dropped.
     */
    fun restartOriginSelection() {
        _uiState.update {
            it.copy(
                currentStep = TripSelectionStep.SELECT_ORIGIN,
                origin = LocationInfo(),
                destinations = emptyList(),
                editingDestinationIndex = null,
                isLoading = false,
                error = null,
                errorAddress = null,
                routeInfo = null,
                errorCalculating = null
            )
        }
    }

    /**
     * Guards the retry against an unset origin or an empty destination list by showing a price
     * error instead of sending a request. Here either origin coordinate being 0.0 counts as unset.
     */
    fun retryCalculateRoutePrice() {
        val origin = _uiState.value.origin
        val destinations = _uiState.value.destinations

        when {
            origin.latitude == 0.0 || origin.longitude == 0.0 || destinations.isEmpty() -> {
                _uiState.update {
                    it.copy(
                        isCalculatingPrice = false,
                        errorCalculating = "مبدأ و مقصد معتبر نیستند"
                    )
                }
            }

            else -> {
                calculateRoutePrice()
            }
        }
    }

    fun retryConfirmDestination() {
        // errorAddress is cleared before retrying even when confirmDestination stops at its
        // zero-coordinate or limit check without reaching the request.
        _uiState.update { it.copy(errorAddress = null) }
        confirmDestination()
    }

    fun retryConfirmOrigin() {
        // confirmOrigin never clears errorAddress itself, so the retry does it before trying
        // again.
        _uiState.update { it.copy(errorAddress = null) }
        confirmOrigin()
    }

    /**
     * Searches places near the point being worked on: the origin or current destination while
     * picking, or the last confirmed destination on the confirm step, with 0.0, 0.0 when there is
     * none. The when has no else, so its branches must cover every TripSelectionStep.
     */
    fun searchNeshan(query: String) {
        val (lat, lng) = when (uiState.value.currentStep) {
            TripSelectionStep.SELECT_ORIGIN -> uiState.value.origin.latitude to uiState.value.origin.longitude

            TripSelectionStep.SELECT_DESTINATION -> uiState.value.currentDestination.latitude to uiState.value.currentDestination.longitude
            TripSelectionStep.CONFIRM_DESTINATION -> (uiState.value.destinations.lastOrNull()?.latitude ?: 0.0) to (uiState.value.destinations.lastOrNull()?.longitude ?: 0.0)
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isListSearchLoading = true, errorSearch = null) }
            when (val result = neshanRepository.searchPlaces(query, lat, lng)) {
                is ApiResult.Success<SearchResponseDto> -> {
                    // A success with no data shows an empty list, while an error sets
                    // searchResults to null alongside the message.
                    _uiState.update { it.copy(isListSearchLoading = false, searchResults = result.data?.items.orEmpty()) }
                }

                is ApiResult.Error -> {
                    _uiState.update { it.copy(isListSearchLoading = false, errorSearch = result.message, searchResults = null) }
                }
            }
        }
    }

    fun setLocationEnabled(enabled: Boolean) {
        // Enabling location always hides the alert. Disabling keeps it only if it was already
        // showing, so this never opens it; setShowLocationAlert does that.
        _uiState.update { it.copy(showLocationAlert = !enabled && it.showLocationAlert, isLocationEnabled = enabled) }
    }

    fun setShowLocationAlert(show: Boolean) {
        _uiState.update { it.copy(showLocationAlert = show) }
    }

    fun showCancelCard(index: Int) {
        // Records which item the cancel card is for; hideCancelCard leaves cancelIndex unchanged.
        _uiState.update { it.copy(showCancelCard = true, cancelIndex = index) }
    }

    /**
     * Maps stored entities to the screen's SavedPlace, taking title as name and keeping id and
     * coordinates.
     */
    fun List<SavedPlaceEntity>.toHomeSavedPlaces(): List<SavedPlace> {
        return this.map { entity ->
            SavedPlace(
                name = entity.title, id = entity.id, lat = entity.latitude, lng = entity.longitude
            )
        }
    }
}

// Reads the server message from an error body, falling back to the English message
private fun extractServerMessage(errorBodyString: String): String? {
    // A parsing failure gives null, which callers replace with their own text. An empty message
    // counts as missing, so en_message is tried next, and null is returned when that is empty too.
    return try {
        val insertTravelResponse = Gson().fromJson(errorBodyString, InsertTravelResponse::class.java)
        insertTravelResponse.message.takeIf { !it.isNullOrEmpty() } ?: insertTravelResponse.en_message.takeIf { !it.isNullOrEmpty() }
    } catch (_: Exception) {
        null
    }
}
