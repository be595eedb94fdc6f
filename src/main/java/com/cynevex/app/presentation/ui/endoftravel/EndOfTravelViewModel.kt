/*
 * Backs the end-of-travel screen. On creation it loads every page of the user's points into one
 * list on pointsState, and rateTravel publishes the outcome of submitting a rating on
 * rateTravelState. Both requests share one error path. A message is pulled from the JSON error
 * body and passed to handleAccountBanAndExit, which lets the shared ban and exit managers react,
 * and the message is then published as an Error state. Cancellation is rethrown so work stops with
 * viewModelScope, and every other exception becomes the generic connection message.
 */
package com.cynevex.app.presentation.ui.endoftravel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.RateTravelRequest
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class EndOfTravelViewModel(
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) : ViewModel() {

    private val _pointsState = MutableStateFlow<PointsUiState>(PointsUiState.Loading)
    val pointsState: StateFlow<PointsUiState> = _pointsState.asStateFlow()

    private val _rateTravelState = MutableStateFlow<RateTravelUiState>(RateTravelUiState.Idle)
    val rateTravelState: StateFlow<RateTravelUiState> = _rateTravelState.asStateFlow()

    /**
     * Loading starts as soon as the view model is created. A later call to getPoints resets to
     * Loading and fetches again from page 1.
     */
    init {
        getPoints()
    }

    fun getPoints() {
        viewModelScope.launch {
            _pointsState.value = PointsUiState.Loading
            try {
                val allPoints = mutableListOf<PointDto>()
                var page = 1
                val limit = 10

                // Load every page until the server reports no further page
                while (true) {
                    val response = apiService.getUserPoints(page = page, limit = limit)

                    if (response.success) {
                        val pagedData = response.data
                        allPoints.addAll(pagedData?.docs ?: emptyList())

                        // A successful response with null data counts as the last page, so the
                        // loop ends with whatever has been collected.
                        val hasNext = pagedData?.hasNextPage ?: false
                        if (!hasNext) break

                        // A missing nextPage falls back to the following page number. For example,
                        // page 3 with hasNextPage true and no nextPage fetches page 4.
                        val nextPage = pagedData?.nextPage ?: (page + 1)
                        // A next page that does not advance would loop forever
                        if (nextPage <= page) {
                            _pointsState.value = PointsUiState.Error(
                                "خطا در صفحه\u200cبندی اطلاعات"
                            )
                            return@launch
                        }
                        page = nextPage
                    } else {
                        // The message field is first parsed as JSON. If that yields nothing, the
                        // raw text is used when not blank, and the fixed text is used last.
                        val serverMessage = extractServerMessage(response.message.orEmpty())
                            ?: response.message?.takeIf { it.isNotBlank() }
                            ?: "خطا در دریافت ویژگی ها"
                        // No HTTP status exists for a success=false body, so ban and exit
                        // detection can only go by the message text.
                        handleAccountBanAndExit(statusCode = null, responseBody = serverMessage)
                        _pointsState.value = PointsUiState.Error(serverMessage)
                        return@launch
                    }
                }

                // Deleted points are dropped, and distinctBy keeps the first point for each id. A
                // point returned on two pages therefore appears once.
                _pointsState.value = PointsUiState.Success(
                    allPoints
                        .filter { !it.isDeleted }
                        .distinctBy { it.id }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string().orEmpty()
                val errorMessage = extractServerMessage(errorBody)
                    ?: getApiErrorMessage(e, "خطا در دریافت ویژگی ها")
                handleAccountBanAndExit(statusCode = e.code(), responseBody = errorMessage)
                _pointsState.value = PointsUiState.Error(errorMessage)
            } catch (_: Exception) {
                // Other failures, such as I/O or parsing errors, skip ban and exit detection and
                // show only the connection message.
                _pointsState.value = PointsUiState.Error(CONNECTION_ERROR_MESSAGE)
            }
        }
    }

    fun rateTravel(
        travelId: String,
        rate: Int,
        pointIds: List<String>,
        description: String? = null
    ) {
        // A second call while a rating is in flight returns without sending another request.
        if (_rateTravelState.value is RateTravelUiState.Loading) return

        viewModelScope.launch {
            _rateTravelState.value = RateTravelUiState.Loading
            try {
                // An empty point list is sent as null. The description is trimmed, so "  ok " is
                // sent as "ok", and a blank description is sent as null.
                val response = apiService.rateTravel(
                    request = RateTravelRequest(
                        travelId = travelId,
                        rate = rate,
                        pointIds = pointIds.takeIf { it.isNotEmpty() },
                        description = description?.trim()?.takeIf { it.isNotBlank() }
                    )
                )
                val body = response.body()
                val raw = response.raw()

                // Success needs both a 2xx HTTP status and success == true in the body. A 200
                // response whose body has success false takes the error branch.
                if (raw.isSuccessful && body?.success == true) {
                    _rateTravelState.value = RateTravelUiState.Success(
                        body.message ?: "امتیاز شما با موفقیت ثبت شد"
                    )
                } else {
                    val fallbackMessage = "خطا در ثبت امتیاز"
                    val errorBody = response.errorBody()?.string().orEmpty()
                    // The parsed error body comes first, then the body's message, then the fixed
                    // fallback text.
                    val serverMessage = extractServerMessage(errorBody) ?: body?.message ?: fallbackMessage
                    val statusCode = raw.code

                    // When a ban or exit is detected, the server's message is shown as is.
                    // Otherwise the status code decides; for example, a 503 response shows the
                    // connection message.
                    if (handleAccountBanAndExit(statusCode = statusCode, responseBody = serverMessage)) {
                        _rateTravelState.value = RateTravelUiState.Error(serverMessage)
                    } else {
                        val errorMessage = getApiErrorMessage(
                            statusCode = statusCode,
                            responseBody = errorBody,
                            responseMessage = body?.message,
                            fallback = fallbackMessage
                        )
                        _rateTravelState.value = RateTravelUiState.Error(errorMessage)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string().orEmpty()
                val errorMessage = extractServerMessage(errorBody)
                    ?: getApiErrorMessage(e, "خطا در ثبت امتیاز")
                handleAccountBanAndExit(statusCode = e.code(), responseBody = errorMessage)
                _rateTravelState.value = RateTravelUiState.Error(errorMessage)
            } catch (_: Exception) {
                _rateTravelState.value = RateTravelUiState.Error(CONNECTION_ERROR_MESSAGE)
            }
        }
    }

    companion object {
        private const val CONNECTION_ERROR_MESSAGE = "خطا در ارتباط. لطفا مجدد تلاش کنید."
    }

    /**
     * The ban check runs before the exit check, so a response that matches both only marks the
     * account banned. It returns true when either manager was notified, which rateTravel uses to
     * choose its error text.
     */
    private fun handleAccountBanAndExit(statusCode: Int?, responseBody: String?): Boolean {
        return when {
            AccountBanDetector.isAccountBanned(
                statusCode = statusCode,
                message = responseBody
            ) -> {
                accountBanManager.setAccountBanned(
                    AccountBanDetector.extractBanMessage(responseBody)
                )
                true
            }

            AccountExitDetector.isAccountExited(
                httpCode = statusCode,
                errorMsg = responseBody
            ) -> {
                accountExitManager.setAccountExited(
                    AccountExitDetector.extractExitMessage(responseBody)
                )
                true
            }

            else -> false
        }
    }

    private fun getApiErrorMessage(throwable: HttpException, fallback: String): String {
        return getApiErrorMessage(
            statusCode = throwable.code(),
            responseBody = throwable.response()?.errorBody()?.string(),
            responseMessage = null,
            fallback = fallback
        )
    }

    /**
     * Any status of 500 or above returns the connection message at once. Otherwise the body's
     * "message" is used, then "en_message", then the fallback. A body that is not JSON falls back
     * to responseMessage, or to the fallback when that is null.
     */
    private fun getApiErrorMessage(
        statusCode: Int,
        responseBody: String?,
        responseMessage: String? = null,
        fallback: String
    ): String {
        return try {
            // Server-side failures always show the generic connection message
            if (statusCode >= 500) return CONNECTION_ERROR_MESSAGE

            responseBody
                ?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    val json = JSONObject(raw)
                    json.optString("message", json.optString("en_message", fallback))
                }
                ?: responseMessage
                ?: fallback
        } catch (_: Exception) {
            responseMessage ?: fallback
        }
    }

    /**
     * The value is null for blank or unparsable input, so callers can chain it with the elvis
     * operator. For {"message":"","en_message":"x"}, optString returns "" because the "message"
     * key exists, and ifBlank turns that into null. The "en_message" value is read only when
     * "message" is absent.
     */
    private fun extractServerMessage(raw: String): String? {
        if (raw.isBlank()) return null
        return try {
            val json = JSONObject(raw)
            json.optString("message", json.optString("en_message", "")).ifBlank { null }
        } catch (_: Throwable) {
            null
        }
    }
}
