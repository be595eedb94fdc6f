/*
 * Backs the passenger's in-trip screen. It polls the server every five seconds for the active
 * travel and also accepts active-travel responses pushed by SosLocationService, and both go
 * through handleActiveTravelSuccess into StateFlows for status, map points, driver location and
 * price. User actions (apply or cancel a discount code, SOS, arrived, cancel travel) each launch
 * one request guarded by its own in-progress flag, and the outcome becomes UI state. Failed HTTP
 * responses of every request except SOS are checked first for a banned account, then for an exited
 * account, before a generic error is shown. Call startPolling to begin refreshing; stopPolling or
 * clearing the ViewModel ends it.
 */
package com.cynevex.app.presentation.ui.travelstatus

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.ActiveTravelData
import com.cynevex.app.data.remote.dto.travel.ApplyDiscountCodeRequest
import com.cynevex.app.data.remote.dto.travel.ArrivedPassengerResponse
import com.cynevex.app.data.remote.dto.travel.DriverLocation
import com.cynevex.app.data.remote.dto.travel.FindActiveTravelResponse
import com.cynevex.app.data.remote.dto.travel.LocationPoint
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.ui.home.CancelTravelResponse
import com.cynevex.app.service.SosLocationService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The three dependencies come from the caller; the two managers only receive ban and exit signals
 * from handleAccountBan and handleAccountExit.
 */
class TravelStatusViewModel(
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager,
) : ViewModel() {

    /**
     * Holds the latest travel from a successful active-travel response. getPayableAmount reads its
     * price, and handleActiveTravelSuccess reads its paid flag before overwriting it.
     */
    private val _travelData = MutableStateFlow<ActiveTravelData?>(null)
    public val travelData: StateFlow<ActiveTravelData?> = _travelData.asStateFlow()

    /**
     * True while fetchActiveTravel has a request in flight. fetchActiveTravel returns at once
     * while it is set, so a poll tick that lands during a slow request is dropped rather than
     * queued.
     */
    private val _isLoading = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    public val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Written only when the status or the paid flag differs from the previous travel; see
     * handleActiveTravelSuccess.
     */
    private val _travelStatus = MutableStateFlow<String?>(null)
    public val travelStatus: StateFlow<String?> = _travelStatus.asStateFlow()

    /**
     * Set by handleTravelNotFound and cleared again whenever a new successful active-travel
     * response arrives.
     */
    private val _isDriverCancelledTravel = MutableStateFlow(false)
    public val isDriverCancelledTravel: StateFlow<Boolean> = _isDriverCancelledTravel.asStateFlow()

    private val _isCancelling = MutableStateFlow(false)
    public val isCancelling: StateFlow<Boolean> = _isCancelling.asStateFlow()

    private val _isArriving = MutableStateFlow(false)
    public val isArriving: StateFlow<Boolean> = _isArriving.asStateFlow()

    // Discount UI state
    private val _discountUiState = MutableStateFlow(DiscountUiState())
    /**
     * The calls in this class copy discount state by position, in this order: code, in-progress
     * flag, message, a flag set on success, applied flag, a flag set only on connection failures,
     * and final price.
     */
    public val discountUiState: StateFlow<DiscountUiState> = _discountUiState.asStateFlow()

    // Map / tracking
    private val _originPoint = MutableStateFlow<LocationPoint?>(null)
    public val originPoint: StateFlow<LocationPoint?> = _originPoint.asStateFlow()

    private val _destinationPoint = MutableStateFlow<LocationPoint?>(null)
    public val destinationPoint: StateFlow<LocationPoint?> = _destinationPoint.asStateFlow()

    private val _driverLocation = MutableStateFlow<DriverLocation?>(null)
    public val driverLocation: StateFlow<DriverLocation?> = _driverLocation.asStateFlow()

    // SOS
    private val _isSendingSos = MutableStateFlow(false)
    public val isSendingSos: StateFlow<Boolean> = _isSendingSos.asStateFlow()

    private val _sosMessage = MutableStateFlow<String?>(null)
    public val sosMessage: StateFlow<String?> = _sosMessage.asStateFlow()

    /**
     * Destinations of the current travel, replaced only when the travel id changes; an absent list
     * becomes empty.
     */
    private val _destinationPoints = MutableStateFlow<List<LocationPoint>>(emptyList())
    public val destinationPoints: StateFlow<List<LocationPoint>> = _destinationPoints.asStateFlow()

    /**
     * While this is true, the polling loop skips its fetch, because SosLocationService supplies
     * active-travel responses through the init collector.
     */
    private val _isSosActive = MutableStateFlow(false)
    public val isSosActive: StateFlow<Boolean> = _isSosActive.asStateFlow()

    private val _passengerLocation = MutableStateFlow<LocationPoint?>(null)
    public val passengerLocation: StateFlow<LocationPoint?> = _passengerLocation.asStateFlow()

    /**
     * Records whether SOS was requested for the current travel. It is reset from the server flag
     * on a new travel id and is otherwise only ever turned on.
     */
    private var sosRequested: Boolean = false

    /**
     * Guards handleTravelNotFound: a 404 means the driver cancelled only once at least one active
     * travel has been received.
     */
    private var hasReceivedActiveTravel: Boolean = false

    /**
     * Id of the travel last applied. It starts null, so the first travel always counts as a change
     * and resets map and discount state.
     */
    private var cachedTravelId: String? = null
    private var pollingJob: Job? = null
    /**
     * Loop condition for the polling coroutine, set together with cancelling pollingJob.
     */
    private var shouldStopPolling: Boolean = false

    init {
        // Pushed responses go through the same handler as polled ones. Null or unsuccessful
        // responses are ignored, and the collector lives as long as viewModelScope.
        viewModelScope.launch {
            SosLocationService.activeTravelResponse.collect { response ->
                if (response?.success == true) handleActiveTravelSuccess(response)
            }
        }
    }

    /**
     * Typing a new code keeps the in-progress flag but clears the message, the three other flags
     * and the final price, so an earlier result no longer shows against the edited code.
     */
    public fun onDiscountCodeChange(value: String) {
        _discountUiState.update {
            it.copy(value, it.isApplyingDiscount, null, false, false, false, null)
        }
    }

    /**
     * Returns the discounted price only when it is positive and strictly below a positive base
     * price; otherwise it returns the base. Example: base 100000 with final 80000 pays 80000; a
     * final of 120000 or 0 pays 100000; no travel gives a base of 0 and so pays 0.
     */
    public fun getPayableAmount(): Long {
        val base = _travelData.value?.price ?: 0L
        val finalPrice = _discountUiState.value.finalPrice
        return if (finalPrice != null) {
            if (finalPrice > 0 && base > 0 && finalPrice < base) finalPrice else base
        } else {
            base
        }
    }

    /**
     * Acts as a toggle: when a code is already applied, the same action cancels it instead.
     */
    public fun applyDiscountCode() {
        val current = _discountUiState.value
        if (current.isDiscountApplied) {
            cancelDiscountCode()
            return
        }
        val trimmed = current.discountCode.trim()
        // A blank code only sets an error message and sends nothing; the existing applied state
        // and final price are kept.
        if (trimmed.isBlank()) {
            _discountUiState.update {
                it.copy(
                    it.discountCode,
                    it.isApplyingDiscount,
                    "لطفاً کد تخفیف را وارد کنید",
                    false,
                    it.isDiscountApplied,
                    false,
                    it.finalPrice,
                )
            }
            return
        }

        // This check comes after the blank test, so a second tap while a request runs is ignored
        // without touching state.
        if (current.isApplyingDiscount) return

        viewModelScope.launch {
            // Stores the trimmed code and marks the request in progress before the network call.
            _discountUiState.update {
                it.copy(trimmed, true, null, false, it.isDiscountApplied, false, it.finalPrice)
            }
            try {
                val resp = apiService.applyDiscountCode(ApplyDiscountCodeRequest(trimmed))
                val wrappedBody = resp.body()

                // Success needs a 2xx status, a parsed body and the body's own success flag; any
                // other combination falls through to the error path below.
                if (resp.isSuccessful && wrappedBody != null && wrappedBody.success) {
                    val discountData = wrappedBody.data
                    // A successful response without data clears the applied state and the final
                    // price, since there is no amount to show.
                    if (discountData == null) {
                        _discountUiState.update {
                            it.copy(
                                it.discountCode,
                                false,
                                "خطا در دریافت مبلغ نهایی تخفیف",
                                false,
                                false,
                                false,
                                null,
                            )
                        }
                        return@launch
                    }

                    // The data value becomes the final price that getPayableAmount compares
                    // against the travel price. The following fetchActiveTravel call then runs
                    // syncDiscountStateFromActiveTravel, which may replace it with the server's
                    // discounted price; that call is skipped if a fetch is already loading.
                    _discountUiState.update {
                        it.copy(
                            trimmed,
                            false,
                            wrappedBody.message ?: "کد تخفیف اعمال شد",
                            true,
                            true,
                            false,
                            discountData,
                        )
                    }

                    // Refresh displayed price info.
                    fetchActiveTravel()
                    return@launch
                }

                // The error body is read as a string once here. extractServerMessage returns null
                // for blank or non-JSON text, so the chain falls back to the wrapped body's
                // messages and then to the HTTP reason phrase.
                val serverMessage = resp.errorBody()?.string().orEmpty()
                val extracted = extractServerMessage(serverMessage)
                val finalMessage = extracted
                    ?: wrappedBody?.message
                    ?: wrappedBody?.enMessage
                    ?: resp.message()
                    ?: "کد تخفیف معتبر نیست"

                val code = resp.code()
                // Ban is checked before exit. In either case only the in-progress flag is cleared,
                // leaving the code, message and applied state as they were.
                if (handleAccountBan(code, finalMessage)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }

                if (handleAccountExit(code, finalMessage)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }

                // Any other failure keeps the typed code but clears the applied flag and the final
                // price.
                _discountUiState.update {
                    it.copy(it.discountCode, false, finalMessage, false, false, false, null)
                }
            } catch (e: retrofit2.HttpException) {
                // Thrown HTTP errors follow the same ban, exit, then generic order, with a fixed
                // fallback message when the body holds no readable message.
                val errBody = e.response()?.errorBody()?.string()
                val msg = extractServerMessage(errBody ?: "") ?: "خطا در اعمال کد تخفیف"
                if (handleAccountBan(e.code(), msg)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }
                if (handleAccountExit(e.code(), msg)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }
                _discountUiState.update {
                    it.copy(it.discountCode, false, msg, false, false, false, null)
                }
            } catch (e: java.io.IOException) {
                // Connection failures set the sixth flag and drop any applied discount from the UI
                // state.
                _discountUiState.update {
                    it.copy(
                        it.discountCode,
                        false,
                        "خطا در ارتباط. لطفاً مجدد تلاش کنید.",
                        false,
                        false,
                        true,
                        null,
                    )
                }
            } catch (e: Exception) {
                // Any other exception is handled the same way as a connection failure.
                _discountUiState.update {
                    it.copy(
                        it.discountCode,
                        false,
                        "خطا در ارتباط. لطفاً مجدد تلاش کنید.",
                        false,
                        false,
                        true,
                        null,
                    )
                }
            }
        }
    }

    /**
     * Reached only from applyDiscountCode when a code is applied. It returns without a request
     * while another discount request is running.
     */
    private fun cancelDiscountCode() {
        if (_discountUiState.value.isApplyingDiscount) return
        viewModelScope.launch {
            _discountUiState.update {
                // Marks the request in progress but keeps the applied flag and final price until
                // the server answers.
                it.copy(it.discountCode, true, null, false, it.isDiscountApplied, false, it.finalPrice)
            }
            try {
                val resp = apiService.cancelDiscountCode()
                val body = resp.body()
                // On success the code is blanked and the applied flag cleared, then the travel is
                // fetched again so the price shown reverts.
                if (resp.isSuccessful && body != null && body.success) {
                    _discountUiState.update {
                        it.copy(
                            "",
                            false,
                            body.message ?: "کد تخفیف با موفقیت لغو شد",
                            true,
                            false,
                            false,
                            null,
                        )
                    }
                    // Refresh travel data so the price reverts.
                    fetchActiveTravel()
                    return@launch
                }

                // Looks up the message in the same order as applyDiscountCode: error body JSON,
                // body message, English message, HTTP reason.
                val errBody = resp.errorBody()?.string().orEmpty()
                val extracted = extractServerMessage(errBody)
                    ?: body?.message
                    ?: body?.enMessage
                    ?: resp.message()
                    ?: "خطا در لغو کد تخفیف"

                val code = resp.code()
                if (handleAccountBan(code, extracted)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                } else if (handleAccountExit(code, extracted)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                } else {
                    // A rejected cancel response clears the code and applied state locally. The
                    // thrown-error and connection paths below keep them instead.
                    _discountUiState.update {
                        it.copy("", false, extracted, false, false, false, null)
                    }
                }
            } catch (e: retrofit2.HttpException) {
                val errBody = e.response()?.errorBody()?.string()
                val msg = extractServerMessage(errBody ?: "") ?: "خطا در لغو کد تخفیف"
                if (handleAccountBan(e.code(), msg)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }
                if (handleAccountExit(e.code(), msg)) {
                    _discountUiState.update { it.copy(isApplyingDiscount = false) }
                    return@launch
                }
                // Here the applied flag and final price are kept, so the UI still shows the
                // discount as applied.
                _discountUiState.update {
                    it.copy(it.discountCode, false, msg, false, it.isDiscountApplied, false, it.finalPrice)
                }
            } catch (e: java.io.IOException) {
                // Connection failures keep the applied discount and set the sixth flag.
                _discountUiState.update {
                    it.copy(
                        it.discountCode,
                        false,
                        "خطا در ارتباط. لطفاً مجدد تلاش کنید.",
                        false,
                        it.isDiscountApplied,
                        true,
                        it.finalPrice,
                    )
                }
            } catch (e: Exception) {
                _discountUiState.update {
                    it.copy(
                        it.discountCode,
                        false,
                        "خطا در ارتباط. لطفاً مجدد تلاش کنید.",
                        false,
                        it.isDiscountApplied,
                        true,
                        it.finalPrice,
                    )
                }
            }
        }
    }

    /**
     * Resets every discount field, including the typed code. Used when the travel changes or the
     * server reports no discount.
     */
    private fun clearAppliedDiscountCode() {
        _discountUiState.update {
            it.copy("", false, null, false, false, false, null)
        }
    }

    /**
     * Both coordinates are required; if either is null, the passenger marker is cleared. The point
     * carries an empty label.
     */
    public fun setPassengerLocation(lat: Double?, lng: Double?) {
        _passengerLocation.value = if (lat == null || lng == null) null else LocationPoint(lat, lng, "")
    }

    /**
     * Cancels any earlier loop first, so repeated calls never leave two loops running. The first
     * fetch happens at once, then every 5000 ms until stopPolling or cancellation.
     */
    public fun startPolling() {
        stopPolling()
        shouldStopPolling = false
        pollingJob = viewModelScope.launch {
            // The SOS check runs on each tick, so toggling setSosActive pauses and resumes
            // fetching without restarting the loop.
            while (!shouldStopPolling) {
                // Skip status polling if SOS is active (SosLocationService handles it)
                if (!_isSosActive.value) {
                    fetchActiveTravel()
                } else {
                    android.util.Log.d("TravelStatusVM", "SOS is active, skipping status polling since SosLocationService is polling")
                }
                // delay is a suspension point, so cancelling pollingJob ends the loop here even
                // before the flag is read again.
                delay(5000) // Poll every 5 seconds
            }
        }
    }

    /**
     * Clears the stop flag and restarts the loop; startPolling itself stops any current loop
     * first.
     */
    public fun resetPolling() {
        shouldStopPolling = false
        startPolling()
    }

    /**
     * Both steps are needed: the cancel interrupts a pending delay, and the flag ends the loop at
     * its next check.
     */
    public fun stopPolling() {
        shouldStopPolling = true
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Lets the caller pause status polling while SOS tracking supplies responses; activeSos sets
     * the same flag itself on success.
     */
    public fun setSosActive(active: Boolean) {
        _isSosActive.value = active
    }

    /**
     * Ignored while an earlier SOS request is in flight. On success it marks SOS as requested and
     * active, which pauses the polling fetches, and then calls onSuccess. Failures only set
     * sosMessage; ban and exit are not checked here.
     */
    public fun activeSos(onSuccess: () -> Unit = {}) {
        if (_isSendingSos.value) return
        viewModelScope.launch {
            _isSendingSos.value = true
            _sosMessage.value = null
            try {
                val resp = apiService.activeSos()
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.success) {
                    sosRequested = true
                    _isSosActive.value = true
                    _isSendingSos.value = false
                    onSuccess()
                } else {
                    val errBody = resp.errorBody()?.string().orEmpty()
                    // A message from the server's error JSON wins over the body's message, with a
                    // fixed fallback.
                    val extracted = extractServerMessage(errBody) ?: (body?.message ?: "خطا در ارسال SOS")
                    _sosMessage.value = extracted
                    _isSendingSos.value = false
                }
            } catch (e: Exception) {
                // Any exception, including network and HTTP errors, maps to one connection
                // message.
                _sosMessage.value = "خطا در اتصال به سرور"
                _isSendingSos.value = false
            }
        }
    }

    /** Marks the travel as cancelled by the driver when a 404 arrives after an active travel was seen. */
    private fun handleTravelNotFound(code: Int, serverMessage: String): Boolean {
        // Before any active travel has been received, a 404 returns false, so callers show it as a
        // normal error. On a match, polling stops and any error message is cleared, so only the
        // cancelled state is shown.
        if (code == 404 && hasReceivedActiveTravel) {
            stopPolling()
            _errorMessage.value = null
            _isDriverCancelledTravel.value = true
            return true
        }
        return false
    }

    /**
     * Guarded by _isArriving, which the finally block clears on every path, including success and
     * early returns. The error message is cleared at the start so a stale error does not linger
     * during the request.
     */
    public fun arrivedPassenger(onSuccess: () -> Unit = {}) {
        if (_isArriving.value) return
        viewModelScope.launch {
            _isArriving.value = true
            _errorMessage.value = null
            try {
                val resp = apiService.arrivedPassenger()
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.success) {
                    onSuccess()
                    return@launch
                }

                val errBody = resp.errorBody()?.string().orEmpty()
                // When the error body has no readable message, extractArrivedPassengerErrorMessage
                // parses the response again as ArrivedPassengerResponse.
                val serverMsg = extractServerMessage(errBody) ?: extractArrivedPassengerErrorMessage(resp)
                val code = resp.code()

                if (handleAccountBan(code, serverMsg)) {
                    _isArriving.value = false
                    return@launch
                }
                if (handleAccountExit(code, serverMsg)) {
                    _isArriving.value = false
                    return@launch
                }

                _errorMessage.value = serverMsg
            } catch (e: retrofit2.HttpException) {
                // A thrown HTTP error shows its message only when it is neither a ban nor an exit.
                val errBody = e.response()?.errorBody()?.string().orEmpty()
                val serverMsg = extractServerMessage(errBody) ?: "خطا در ثبت"
                if (!handleAccountBan(e.code(), serverMsg)) {
                    if (!handleAccountExit(e.code(), serverMsg)) {
                        _errorMessage.value = serverMsg
                    }
                }
            } catch (e: java.io.IOException) {
                // Network failures get a connectivity hint; other exceptions get a generic retry
                // message.
                _errorMessage.value = "اتصال اینترنت را بررسی کنید یا دوباره تلاش کنید"
            } catch (e: Exception) {
                _errorMessage.value = "خطا در انجام عملیات؛ لطفاً دوباره تلاش کنید"
            } finally {
                _isArriving.value = false
            }
        }
    }

    /**
     * Parses the error body with Gson when one exists and otherwise uses the success body. It then
     * prefers the message, then the English message, then the HTTP reason. Any parse exception
     * falls back to the reason phrase.
     */
    private fun extractArrivedPassengerErrorMessage(resp: Response<ArrivedPassengerResponse>): String {
        return try {
            val parsed = if (resp.errorBody() != null) {
                Gson().fromJson(
                    resp.errorBody()?.charStream(),
                    TypeToken.get(ArrivedPassengerResponse::class.java),
                )
            } else {
                resp.body()
            }
            parsed?.message ?: parsed?.en_message ?: resp.message() ?: "خطا در ثبت"
        } catch (_: Exception) {
            resp.message() ?: "خطا در ثبت"
        }
    }

    /**
     * There is no finally block here, so every branch clears _isCancelling itself; onSuccess runs
     * after the flag is cleared.
     */
    public fun cancelTravel(onSuccess: () -> Unit = {}) {
        if (_isCancelling.value) return
        viewModelScope.launch {
            _isCancelling.value = true
            _errorMessage.value = null
            try {
                val resp = apiService.cancelTravel()
                val body: CancelTravelResponse? = resp.body()
                if (resp.isSuccessful && body != null && body.success) {
                    _isCancelling.value = false
                    onSuccess()
                    return@launch
                }
                val errBody = resp.errorBody()?.string().orEmpty()
                // Uses the same message order as the discount calls.
                val serverMsg = extractServerMessage(errBody)
                    ?: body?.message
                    ?: body?.en_message
                    ?: resp.message()
                    ?: "خطا در لغو سفر"
                val code = resp.code()

                if (handleAccountBan(code, serverMsg)) {
                    _isCancelling.value = false
                    return@launch
                }
                if (handleAccountExit(code, serverMsg)) {
                    _isCancelling.value = false
                    return@launch
                }

                _errorMessage.value = serverMsg
                _isCancelling.value = false
            } catch (e: retrofit2.HttpException) {
                val errBody = e.response()?.errorBody()?.string().orEmpty()
                val serverMsg = extractServerMessage(errBody) ?: "خطا در لغو سفر"
                if (!handleAccountBan(e.code(), serverMsg)) {
                    if (!handleAccountExit(e.code(), serverMsg)) _errorMessage.value = serverMsg
                }
                _isCancelling.value = false
            } catch (e: Exception) {
                // This catch also covers connection failures, with one generic message.
                _errorMessage.value = "خطا در اتصال به سرور"
                _isCancelling.value = false
            }
        }
    }

    /**
     * Skipped while another fetch is loading. Success goes through handleActiveTravelSuccess.
     * Failures are checked for ban, exit and travel-not-found in that order, and the first two
     * also stop polling. Other failures only set the error message and leave polling running. The
     * finally block clears _isLoading on every path, so the resets in the branches only clear it
     * sooner.
     */
    public fun fetchActiveTravel() {
        if (_isLoading.value) return
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val resp = apiService.findActiveTravelUser()
                val body: FindActiveTravelResponse? = resp.body()
                if (resp.isSuccessful && body != null && body.success) {
                    handleActiveTravelSuccess(body)
                    return@launch
                }

                val errBody = resp.errorBody()?.string().orEmpty()
                val msg = extractServerMessage(errBody) ?: "خطا در دریافت اطلاعات"
                val code = resp.code()

                if (handleAccountBan(code, msg)) {
                    stopPolling()
                    _isLoading.value = false
                    return@launch
                }
                if (handleAccountExit(code, msg)) {
                    stopPolling()
                    _isLoading.value = false
                    return@launch
                }
                // Runs after the ban and exit checks so those take precedence over a 404;
                // handleTravelNotFound stops polling itself.
                if (handleTravelNotFound(code, msg)) {
                    _isLoading.value = false
                    return@launch
                }

                _errorMessage.value = msg
            } catch (e: retrofit2.HttpException) {
                val errBody = e.response()?.errorBody()?.string().orEmpty()
                val msg = extractServerMessage(errBody) ?: "خطا در ارتباط با سرور"

                if (handleAccountBan(e.code(), msg)) {
                    stopPolling()
                    _isLoading.value = false
                } else if (handleAccountExit(e.code(), msg)) {
                    stopPolling()
                    _isLoading.value = false
                } else if (handleTravelNotFound(e.code(), msg)) {
                    _isLoading.value = false
                } else {
                    _errorMessage.value = msg
                }
            } catch (e: Exception) {
                // Network and other failures show a connection message, and polling keeps retrying
                // on its schedule.
                _errorMessage.value = "خطا در اتصال به سرور"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Reads message from a JSON object and falls back to en_message only when the message key is
     * missing. Example: {"en_message":"x"} gives x, while {"message":""} gives null. Blank input,
     * non-JSON text or any thrown error also gives null, which callers use to fall through to
     * their next source.
     */
    private fun extractServerMessage(raw: String): String? {
        if (raw.isBlank()) return null
        return try {
            val json = JSONObject(raw)
            val msg = json.optString("message", json.optString("en_message", ""))
            if (msg.isBlank()) null else msg
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Hands detection and message extraction to AccountBanDetector and passes the result to
     * accountBanManager. Returning true tells the caller to stop its own error handling.
     */
    private fun handleAccountBan(code: Int?, serverMessage: String): Boolean {
        if (AccountBanDetector.isAccountBanned(code, serverMessage)) {
            val banMessage = AccountBanDetector.extractBanMessage(serverMessage)
            accountBanManager.setAccountBanned(banMessage)
            return true
        }
        return false
    }

    /**
     * Follows the same pattern as handleAccountBan, using the exit detector and manager; every
     * caller checks ban first.
     */
    private fun handleAccountExit(code: Int?, serverMessage: String): Boolean {
        if (AccountExitDetector.isAccountExited(code, serverMessage)) {
            val exitMessage = AccountExitDetector.extractExitMessage(serverMessage)
            accountExitManager.setAccountExited(exitMessage)
            return true
        }
        return false
    }

    /**
     * Shared by the SOS collector in init and by fetchActiveTravel. Responses without data or
     * travel are dropped without marking an active travel as received. A valid travel clears the
     * driver-cancelled flag and any error.
     */
    internal fun handleActiveTravelSuccess(body: FindActiveTravelResponse) {
        val response = body.data ?: return
        val travel = response.travel ?: return
        hasReceivedActiveTravel = true
        _isDriverCancelledTravel.value = false
        _errorMessage.value = null
        
        // The previous status and paid flag are read before _travelData is overwritten, so the
        // comparison at the end sees the old values.
        val previousStatus = _travelStatus.value
        val previousPaid = _travelData.value?.paid ?: false
        val travelIdChanged = cachedTravelId != travel.id
        val incomingSosFlag = travel.sosFlag == true

        // A new travel id resets the origin, destinations, both live locations and the discount
        // state, and takes SOS from the server flag. For the same id, SOS stays on once set.
        if (travelIdChanged) {
            cachedTravelId = travel.id
            _originPoint.value = travel.origin
            _destinationPoints.value = travel.destinations ?: emptyList()
            _driverLocation.value = null
            _passengerLocation.value = null
            clearAppliedDiscountCode()
            sosRequested = incomingSosFlag
        } else {
            // Once requested, SOS stays requested for the same travel.
            sosRequested = sosRequested || incomingSosFlag
        }

        // Only update driver location if it actually changed
        updateDriverLocationIfChanged(travel.driverLoc)
        _travelData.value = travel
        // priceWithDiscount comes from the response rather than the travel, so it is passed
        // alongside.
        syncDiscountStateFromActiveTravel(travel, response.priceWithDiscount)
        
        // Update travel status only when the status or the paid flag changed
        if (previousStatus != travel.status || previousPaid != travel.paid) {
            // Example: a travel that keeps the same status but becomes paid still passes this
            // check and writes the status.
            _travelStatus.value = travel.status
        }
    }

    /**
     * Treats a discount as applied only when the travel has one and the discounted price is
     * positive and below a positive base price. Example: price 100000 with priceWithDiscount 85000
     * marks the code applied with final price 85000; a priceWithDiscount of 100000 or null gives
     * no discount.
     */
    private fun syncDiscountStateFromActiveTravel(travel: ActiveTravelData, priceWithDiscount: Long?) {
        val hasDiscount = travel.discount != null
        val basePrice = travel.price ?: 0L
        val discountedPrice = priceWithDiscount

        if (hasDiscount && discountedPrice != null && discountedPrice > 0 && basePrice > 0 && discountedPrice < basePrice) {
            val name = travel.discount
                ?.discountName
                ?.takeIf { !it.isBlank() }
                .orEmpty()

            // The server's discount name replaces the shown code; if the name is missing or blank,
            // the code already in state is kept.
            _discountUiState.update { current ->
                val codeForServer = name.ifBlank { current.discountCode }
                current.copy(
                    codeForServer,
                    false,
                    "کد تخفیف اعمال شده",
                    true,
                    true,
                    false,
                    discountedPrice,
                )
            }
            return
        }

        // No API-applied discount -> reset.
        val cur = _discountUiState.value
        // Clears only when something is applied, so a code the user is still typing is not wiped
        // on each poll.
        if (cur.isDiscountApplied || cur.finalPrice != null) {
            clearAppliedDiscountCode()
        }
    }

    /**
     * Compares only latitude and longitude. Two nulls count as equal, and a change from a location
     * to null is written.
     */
    private fun updateDriverLocationIfChanged(newDriverLocation: DriverLocation?) {
        val oldLocation = _driverLocation.value
        if (oldLocation?.lat == newDriverLocation?.lat && oldLocation?.lng == newDriverLocation?.lng) {
            return
        }
        _driverLocation.value = newDriverLocation
    }

    /**
     * Stops the polling loop. The framework cancels viewModelScope, and with it the SOS collector,
     * when the ViewModel is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        stopPolling()
    }
}
