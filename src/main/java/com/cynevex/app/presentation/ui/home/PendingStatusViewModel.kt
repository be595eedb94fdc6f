/*
 * Runs the screen for a travel request that is waiting to be accepted, exposing every piece of
 * screen state as a read-only StateFlow backed by a private MutableStateFlow. A single polling job
 * calls the pending-travel endpoint every five seconds and maps each reply to a TravelStatus.
 * Terminal results stop the loop, and ACCEPTED switches to a separate active-travel fetch that
 * retries with growing delays until it gets a travel. Cancelling uses its own request path. Every
 * network path runs the account-ban check and then the account-exit check before doing its own
 * error handling, and returns early when either one matches.
 */
package com.cynevex.app.presentation.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.ActiveTravelData
import com.cynevex.app.data.remote.dto.travel.FindActiveTravelResponse
import com.cynevex.app.data.remote.dto.travel.FindPendingTravelResponse
import com.cynevex.app.data.remote.dto.travel.TravelData
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

class PendingStatusViewModel(
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) : ViewModel() {

    /**
     * Also serves as a re-entry guard, since cancelTravel ignores calls while this is true.
     */
    private val _isCancelling = MutableStateFlow(false)
    val isCancelling: StateFlow<Boolean> = _isCancelling.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _travelStatus = MutableStateFlow<TravelStatus?>(null)
    val travelStatus: StateFlow<TravelStatus?> = _travelStatus.asStateFlow()

    /**
     * True while a pending-travel request is in flight, so a polling tick that arrives during a
     * slow request is skipped instead of starting a second overlapping call.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isRepeating = MutableStateFlow(false)
    val isRepeating: StateFlow<Boolean> = _isRepeating.asStateFlow()

    private val _activeTravelData = MutableStateFlow<ActiveTravelData?>(null)
    val activeTravelData: StateFlow<ActiveTravelData?> = _activeTravelData.asStateFlow()

    /**
     * Guards fetchActiveTravel so that the accepted-travel branch and the initial-status branch
     * cannot start two retry loops at once.
     */
    private val _isFetchingActiveTravel = MutableStateFlow(false)
    val isFetchingActiveTravel: StateFlow<Boolean> =
        _isFetchingActiveTravel.asStateFlow()

    /**
     * Holds at most one polling loop, because startPollingFindTravel cancels the previous job
     * before storing a new one.
     */
    private var pollingJob: Job? = null

    fun applyInitialTravelStatus(status: TravelStatus) {
        // Any running loop is stopped first, so a reply to an old poll cannot overwrite the status
        // applied here.
        stopPollingFindTravel()
        _travelStatus.value = status
        when (status) {
            // Only PENDING restarts polling. Other statuses are stored as they are, except
            // ACCEPTED, which also loads the active travel.
            TravelStatus.PENDING -> startPollingFindTravel()
            TravelStatus.ACCEPTED -> fetchActiveTravel { travelData ->
                _activeTravelData.value = travelData
            }
            else -> Unit
        }
    }

    fun fetchActiveTravel(onSuccess: (ActiveTravelData) -> Unit = {}) {
        // A second call while a fetch loop is running is dropped, and its onSuccess callback is
        // never invoked.
        if (_isFetchingActiveTravel.value) {
            return
        }
        viewModelScope.launch {
            fetchActiveTravelRequest(onSuccess)
        }
    }

    // Keeps retrying until the travel is received or the account is banned or exited
    private suspend fun fetchActiveTravelRequest(onSuccess: (ActiveTravelData) -> Unit) {
        _isFetchingActiveTravel.value = true
        _errorMessage.value = null

        var attempt = 0

        // The loop has no attempt limit. It ends only on a non-null travel, a ban or exit match,
        // or cancellation of viewModelScope.
        while (true) {
            attempt++
            try {
                val response = apiService.findActiveTravelUser()
                // A successful HTTP reply whose success flag is true but whose travel is null is
                // treated as not ready yet. A progress message is shown and the loop retries.
                if (response.isSuccessful && response.body()?.success == true) {
                    val travel = response.body()?.data?.travel

                    if (travel != null) {
                        _activeTravelData.value = travel
                        _errorMessage.value = null
                        _isFetchingActiveTravel.value = false
                        onSuccess(travel)
                        return
                    } else {
                        _errorMessage.value = "در حال دریافت اطلاعات سفر..."
                    }
                } else {
                    val errorMsg = extractErrorMessage(response)
                    val statusCode = response.code()

                    // The ban check runs before the exit check, so a reply that matches both is
                    // reported only as a ban.
                    if (handleAccountBan(statusCode, errorMsg)) {
                        _isFetchingActiveTravel.value = false
                        return
                    }

                    if (handleAccountExit(statusCode, errorMsg)) {
                        _isFetchingActiveTravel.value = false
                        return
                    }

                    // Only the first failure shows the server's own text. Attempts 2 and later
                    // show a fixed retry message, so a repeated error does not keep flashing new
                    // text.
                    if (attempt > 1) {
                        _errorMessage.value = "در حال تلاش مجدد برای دریافت اطلاعات سفر..."
                    } else {
                        _errorMessage.value = errorMsg
                    }
                }
            } catch (e: CancellationException) {
                // This catch must come before the catch for Exception, because
                // CancellationException is an Exception. Rethrowing it lets the coroutine actually
                // stop instead of looping again, and clearing the flag first allows a later
                // fetchActiveTravel call to start.
                _isFetchingActiveTravel.value = false
                throw e
            } catch (e: HttpException) {
                val errorMsg = extractHttpExceptionMessage(e)
                val code = e.code()

                if (handleAccountBan(code, errorMsg)) {
                    _isFetchingActiveTravel.value = false
                    return
                }

                if (handleAccountExit(code, errorMsg)) {
                    _isFetchingActiveTravel.value = false
                    return
                }

                if (attempt > 1) {
                    _errorMessage.value = "در حال تلاش مجدد برای دریافت اطلاعات سفر..."
                } else {
                    _errorMessage.value = errorMsg
                }
            } catch (e: Exception) {
                // Any other failure, such as a network error, is retried without a ban or exit
                // check, because there is no status code to check.
                _errorMessage.value = "خطا در ارتباط. لطفا مجدد تلاش کنید."
            }

            // With getRetryDelay, attempts 1 and 2 wait 1000 ms each and attempts 3 to 5 wait 2000
            // ms each, so attempt 6 starts after 8000 ms of waiting.
            val delayMs = getRetryDelay(attempt)
            delay(delayMs)
        }
    }

    fun clearError() {
        _errorMessage.value = null
    }

    fun startPollingFindTravel() {
        stopPollingFindTravel()
        // The loop is tied to viewModelScope, so it also ends when the ViewModel is cleared.
        pollingJob = viewModelScope.launch {
            while (true) {
                findPendingTravel()
                // findPendingTravel launches its own coroutine and returns at once, so the
                // five-second period is counted from when a request starts, not from when it
                // finishes.
                delay(5000)
            }
        }
    }

    fun stopPollingFindTravel() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun cancelTravel(onSuccess: () -> Unit = {}) {
        if (_isCancelling.value) return

        viewModelScope.launch {
            cancelTravelRequest(onSuccess)
        }
    }

    private fun findPendingTravel() {
        // Reading the flag is the only guard against overlap, because each tick launches an
        // independent request.
        val currentState = _isLoading.value

        // If already loading, skip this call
        if (currentState) {
            return
        }

        viewModelScope.launch {
            findPendingTravelRequest()
        }
    }

    private suspend fun findPendingTravelRequest() {
        _isLoading.value = true
        try {
            val response = apiService.findPendingTravelUser()
            if (response.isSuccessful && response.body()?.success == true) {
                // Handling of a successful reply continues in handleTravelResponse, and the body
                // is non-null here because the success check above passed.
                handleTravelResponse(response.body()!!)
            } else {
                val errorMsg = extractErrorMessage(response)
                val status = response.code()

                if (handleAccountBan(status, errorMsg)) {
                    stopPollingFindTravel()
                    _isLoading.value = false
                    return
                }

                if (handleAccountExit(status, errorMsg)) {
                    stopPollingFindTravel()
                    _isLoading.value = false
                    return
                }

                // A not-found reply is detected by a Persian phrase or by "not found" in the
                // message text, and it ends polling.
                if (errorMsg.contains("پیدا نشد") || errorMsg.contains("not found")) {
                    _travelStatus.value = TravelStatus.NOT_FOUND
                    stopPollingFindTravel()
                } else {
                    // Other failures mark ERROR but leave the loop running, so the next tick
                    // retries.
                    _errorMessage.value = errorMsg
                    _travelStatus.value = TravelStatus.ERROR
                }
            }
        } catch (e: HttpException) {
            var errorMsg = "خطا در ارتباط با سرور"

            try {
                // The error body is parsed as a pending-travel response only to get a better
                // message. Any parse failure keeps the default text, because the catch below is
                // empty.
                val errorBody = e.response()?.errorBody()?.charStream()
                val gson = Gson()
                val type = object : TypeToken<FindPendingTravelResponse>() {}.type
                val findTravelResponse =
                    gson.fromJson<FindPendingTravelResponse>(errorBody, type)

                errorMsg =
                    findTravelResponse?.message ?: errorMsg
            } catch (ex: Exception) {
            }

            val status = e.code()

            if (handleAccountBan(status, errorMsg)) {
                stopPollingFindTravel()
                _isLoading.value = false
                return
            }

            if (handleAccountExit(status, errorMsg)) {
                stopPollingFindTravel()
                _isLoading.value = false
                return
            }

            // In this path not-found is decided by the HTTP status code rather than by the message
            // text.
            if (e.code() == 404) {
                _travelStatus.value = TravelStatus.NOT_FOUND
                stopPollingFindTravel()
            } else {
                _errorMessage.value = errorMsg
                _travelStatus.value = TravelStatus.ERROR
            }
        } catch (e: Exception) {
            _errorMessage.value = "خطا در اتصال به سرور"
            _travelStatus.value = TravelStatus.ERROR
        } finally {
            // Runs on every exit, including the early returns above, so polling is never left
            // blocked by a stuck loading flag.
            _isLoading.value = false
        }
    }

    private fun handleTravelResponse(response: FindPendingTravelResponse) {
        val message = response.message
        val status = response.status
        val data = response.data

        // Here the status and message come from fields in the response body, not from the HTTP
        // reply.
        if (handleAccountBan(response.status, response.message)) {
            stopPollingFindTravel()
            return
        }

        if (handleAccountExit(response.status, response.message)) {
            stopPollingFindTravel()
            return
        }

        // The checks run in order: accepted, then expired, then the data payload. A message
        // containing both keywords is therefore treated as accepted.
        if (message.contains("پذیرفته") ||
            message.contains("accepted")
        ) {
            _travelStatus.value = TravelStatus.ACCEPTED
            stopPollingFindTravel()
            fetchActiveTravel { travelData ->
                _activeTravelData.value = travelData
            }
            return
        }

        if (message.contains("منقضی") ||
            message.contains("expired")
        ) {
            _travelStatus.value = TravelStatus.EXPIRED
            stopPollingFindTravel()
            return
        }

        // Only a body status of 200 is inspected further. Any other value ends polling with
        // UNKNOWN.
        if (status == 200) {
            try {
                val gson = Gson()
                val travelData = gson.fromJson(
                    data,
                    TravelData::class.java
                )

                // Only the exact status string "pending" keeps polling. Any other value ends
                // polling with UNKNOWN.
                if (travelData.status == "pending") {
                    _travelStatus.value = TravelStatus.PENDING
                } else {
                    _travelStatus.value = TravelStatus.UNKNOWN
                    stopPollingFindTravel()
                }
            } catch (e: Exception) {
                // If the payload cannot be read as TravelData, the message text decides instead.
                // The Persian phrase or "found successfully" keeps PENDING, and anything else
                // stops polling.
                if (message.contains("پیدا شد") ||
                    message.contains("found successfully")
                ) {
                    _travelStatus.value = TravelStatus.PENDING
                } else {
                    _travelStatus.value = TravelStatus.UNKNOWN
                    stopPollingFindTravel()
                }
            }
        } else {
            _travelStatus.value = TravelStatus.UNKNOWN
            stopPollingFindTravel()
        }
    }

    private suspend fun cancelTravelRequest(onSuccess: () -> Unit) {
        _isCancelling.value = true
        _errorMessage.value = null

        try {
            val response = apiService.cancelTravel()
            if (response.isSuccessful && response.body()?.success == true) {
                // The flag is cleared before onSuccess runs, so the callback can safely trigger
                // another cancel.
                _isCancelling.value = false
                onSuccess()
            } else {
                // The HTTP reason phrase is the last-resort text when the body yields no message.
                var errorMsg = response.message()
                try {
                    // The error body is preferred. The Persian message is used first, then the
                    // English one, then the reason phrase.
                    if (response.errorBody() != null) {
                        val gson = Gson()
                        val reader = response.errorBody()?.charStream()
                        val type = object : TypeToken<CancelTravelResponse>() {}.type

                        val cancelResponse =
                            gson.fromJson<CancelTravelResponse>(reader, type)
                        errorMsg = cancelResponse?.message
                            ?: cancelResponse?.en_message
                                    ?: errorMsg
                    } else {
                        // Without an error body, the messages are read from the normal body, which
                        // may be null.
                        response.body().let {
                            errorMsg = it?.message ?: it?.en_message ?: errorMsg
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the body falls back to the reason phrase, or to a
                    // fixed cancel-failure text if that is null.
                    errorMsg = response.message() ?: "خطا در لغو سفر"
                }

                val status = response.code()

                if (handleAccountBan(status, errorMsg)) {
                    _isCancelling.value = false
                    return
                }

                if (handleAccountExit(status, errorMsg)) {
                    _isCancelling.value = false
                    return
                }

                // Every branch of this method clears _isCancelling, so the cancel button cannot
                // stay locked.
                _errorMessage.value = errorMsg
                _isCancelling.value = false
            }
        } catch (e: HttpException) {
            var errorMsg = "خطا در لغو سفر"

            try {
                val errorBody = e.response()?.errorBody()?.charStream()
                val gson = Gson()
                val type = object : TypeToken<CancelTravelResponse>() {}.type
                val cancelResponse =
                    gson.fromJson<CancelTravelResponse>(errorBody, type)

                errorMsg = cancelResponse?.message
                    ?: cancelResponse?.en_message
                            ?: errorMsg
            } catch (ex: Exception) {
                // A failure to parse the error body replaces the cancel-specific text with a
                // connection-error text.
                errorMsg = "خطا در ارتباط با سرور"
            }

            val status = e.code()

            if (handleAccountBan(status, errorMsg)) {
                _isCancelling.value = false
                return
            }

            if (handleAccountExit(status, errorMsg)) {
                _isCancelling.value = false
                return
            }

            _errorMessage.value = errorMsg
            _isCancelling.value = false
        } catch (e: Exception) {
            _errorMessage.value = "خطا در اتصال به سرور"
            _isCancelling.value = false
        }
    }

    /**
     * The error body is a one-shot OkHttp stream, so each call site reads a given response through
     * this method only once.
     */
    private fun extractErrorMessage(response: Response<*>): String {
        val errorBody = response.errorBody()
        val rawMessage = response.message()

        return try {
            if (errorBody != null) {
                val gson = Gson()
                // The error body is always parsed with the pending-travel shape, including for
                // active-travel replies, and only its message fields are used.
                val type = object : TypeToken<FindPendingTravelResponse>() {}.type
                val errorResponse = gson.fromJson<FindPendingTravelResponse>(
                    errorBody.charStream(),
                    type
                )
                // Only non-empty messages count, Persian first and then English. Anything that
                // throws, including an empty body that parses to null, produces the generic text
                // from the catch.
                errorResponse.message?.takeIf { it.isNotEmpty() }
                    ?: errorResponse.enMessage?.takeIf { it.isNotEmpty() }
                    ?: "خطا در دریافت اطلاعات"
            } else {
                // Without an error body, the message fields are used only when the body is a
                // FindPendingTravelResponse. Otherwise the reason phrase is used.
                response.body()?.let { body ->
                    if (body is FindPendingTravelResponse) {
                        body.message?.takeIf { it.isNotEmpty() }
                            ?: body.enMessage?.takeIf { it.isNotEmpty() }
                            ?: rawMessage
                    } else {
                        rawMessage ?: "خطا در دریافت اطلاعات"
                    }
                } ?: "خطا در دریافت اطلاعات"
            }
        } catch (e: Exception) {
            "خطا در دریافت اطلاعات"
        }
    }

    private fun extractHttpExceptionMessage(exception: HttpException): String {
        return try {
            val errorBody = exception.response()?.errorBody()?.charStream()
            val gson = Gson()
            val type = object : TypeToken<FindActiveTravelResponse>() {}.type
            val errorResponse: FindActiveTravelResponse? =
                gson.fromJson(
                    errorBody,
                    type
                )
            // A null parse result, for example from an empty body, falls through both message
            // fields to the default travel-info text.
            errorResponse?.message
                ?: errorResponse?.enMessage
                ?: "خطا در دریافت اطلاعات سفر"
        } catch (e: Exception) {
            when {
                // When the body cannot be parsed, server errors with a code of 500 or higher get
                // the same connection-retry text used for generic failures. A 404, for example,
                // gets the travel-info text instead.
                exception.code() >= 500 -> "خطا در ارتباط. لطفا مجدد تلاش کنید."
                else -> "خطا در دریافت اطلاعات سفر"
            }
        }
    }

    // Reads "message" from a JSON body, falling back to "en_message"; null when blank or unparsable
    private fun extractServerMessage(body: String): String? {
        if (body.isBlank()) {
            return null
        }
        return runCatching {
            val json = JSONObject(body)
            // optString falls back to en_message only when the "message" key is missing. For
            // {"message":"","en_message":"x"}, it returns an empty string, which becomes null
            // rather than "x".
            json.optString("message", json.optString("en_message", ""))
                .takeIf { !it.isBlank() }
        }.getOrNull()
    }

    private fun getRetryDelay(attempt: Int): Long {
        // Attempt 1 waits 1000 ms, attempt 4 waits 2000 ms, and attempt 7 or any later attempt
        // waits 3000 ms.
        return when {
            attempt <= 2 -> 1000L
            attempt <= 5 -> 2000L
            else -> 3000L
        }
    }

    /**
     * Detection is delegated to AccountBanDetector. On a match, the extracted text is passed to
     * accountBanManager, and the true result tells the caller to stop its flow.
     */
    private fun handleAccountBan(statusCode: Int?, errorMessage: String?): Boolean {
        return if (AccountBanDetector.isAccountBanned(
                statusCode,
                errorMessage
            )
        ) {
            val banMessage = AccountBanDetector.extractBanMessage(errorMessage)
            accountBanManager.setAccountBanned(banMessage)
            true
        } else {
            false
        }
    }

    /**
     * This mirrors handleAccountBan for the exit case. Every caller invokes it only after the ban
     * check has returned false.
     */
    private fun handleAccountExit(statusCode: Int?, errorMessage: String?): Boolean {
        return if (AccountExitDetector.isAccountExited(statusCode, errorMessage)) {
            val exitMessage = AccountExitDetector.extractExitMessage(errorMessage)
            accountExitManager.setAccountExited(exitMessage)
            true
        } else {
            false
        }
    }
}
