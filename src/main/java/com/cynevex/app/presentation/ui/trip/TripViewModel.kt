/*
 * Loads two kinds of screen data, a dashboard summary and a paged list of trips, and publishes
 * each through read-only StateFlows backed by private mutable ones. Both loads start as soon as
 * the view model is built. When a request fails at the HTTP level, or its body reports success
 * false, the status and server message go to the ban and exit detectors, which may flag the
 * account through the injected managers. Trip pages are appended to one list, and currentPage,
 * _isLoadingMore and _hasNextPage together decide whether loadNextPage may send another request
 * and which page it asks for.
 */
package com.cynevex.app.presentation.ui.trip

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.cynevex.app.data.repository.ApiServiceRepository
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class TripViewModel(
    private val repository: ApiServiceRepository,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) : ViewModel() {

    private val _dashboardState =
        MutableStateFlow<DashboardUiState>(DashboardUiState.Loading)
    val dashboardState: StateFlow<DashboardUiState> = _dashboardState

    private val _trips = MutableStateFlow<List<TravelDoc>>(emptyList())
    val trips: StateFlow<List<TravelDoc>> = _trips

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    private val _tripsError = MutableStateFlow<String?>(null)
    val tripsError: StateFlow<String?> = _tripsError

    /**
     * Starts true so that the first loadNextPage call is not blocked before any page has been
     * seen.
     */
    private val _hasNextPage = MutableStateFlow(true)
    val hasNextPage: StateFlow<Boolean> = _hasNextPage

    /**
     * One-based page number for the next request; it moves forward only after a page reports that
     * more data follows.
     */
    private var currentPage = 1
    /**
     * Sent to the server as the page size and also used as the threshold that guesses whether
     * another page exists.
     */
    private val pageSize = 20

    /**
     * Both calls launch coroutines in viewModelScope and return at once, so the dashboard and the
     * first trip page load concurrently.
     */
    init {
        loadDashboard()
        loadFirstPage()
    }

    /**
     * Returns "message" if that key exists, otherwise "en_message"; a blank or unparseable body
     * gives null. A present but empty "message" wins over the fallback, so
     * {"message":"","en_message":"x"} yields null, not "x".
     */
    private fun extractServerMessage(errorBodyString: String): String? {
        if (errorBodyString.isBlank()) return null
        return try {
            val json = JSONObject(errorBodyString)
            val msg = json.optString("message", json.optString("en_message", ""))
            if (msg.isBlank()) null else msg
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Clears the list, error and paging state and then requests page 1 through the normal paging
     * path.
     */
    private fun loadFirstPage() {
        currentPage = 1
        _trips.value = emptyList()
        _hasNextPage.value = true
        _tripsError.value = null
        loadNextPage()
    }

    /**
     * Public, so it can be called again to retry; each call first puts the state back to Loading.
     */
    fun loadDashboard() {
        viewModelScope.launch {
            try {
                _dashboardState.value = DashboardUiState.Loading
                val response = repository.fetchDashboard()

                if (response.isSuccessful) {
                    // A null body, or success false, moves the dashboard state to Error; success
                    // false also runs the ban and exit checks.
                    response.body()?.let { api ->
                        if (!api.success) {
                            val message = api.message
                            val code = api.status

                            // بررسی مسدودی حساب
                            if (AccountBanDetector.isAccountBanned(code, message)) {
                                val banMessage = AccountBanDetector.extractBanMessage(message)
                                accountBanManager.setAccountBanned(banMessage)
                            }

                            // بررسی خروج از حساب
                            if (AccountExitDetector.isAccountExited(code, message)) {
                                val exitMessage = AccountExitDetector.extractExitMessage(message)
                                accountExitManager.setAccountExited(exitMessage)
                            }
                            // The text shows the HTTP code, which is a success code in this
                            // branch, not api.status from the body.
                            _dashboardState.value =
                                DashboardUiState.Error("خطا: ${response.code()}")
                        } else {
                            // Success may carry null when the body has no data or no stats.
                            _dashboardState.value = DashboardUiState.Success(api.data?.stats)
                        }
                    } ?: run {
                        _dashboardState.value =
                            DashboardUiState.Error("خطا: ${response.code()}")
                    }
                } else {
                    // The error body is read once into a string, and the same status and parsed
                    // message are passed to both detectors.
                    val status = response.code()

                    val errBodyStr = response.errorBody()?.string().orEmpty()
                    val serverMsg = extractServerMessage(errBodyStr)

                    // بررسی مسدودی حساب
                    if (AccountBanDetector.isAccountBanned(status, serverMsg)) {
                        val banMessage = AccountBanDetector.extractBanMessage(serverMsg)
                        accountBanManager.setAccountBanned(banMessage)
                    }

                    // بررسی خروج از حساب
                    if (AccountExitDetector.isAccountExited(status, serverMsg)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(serverMsg)
                        accountExitManager.setAccountExited(exitMessage)
                    }

                    _dashboardState.value =
                        DashboardUiState.Error("خطا: $status")
                }
            } catch (e: Exception) {
                // Any exception thrown by the fetch or by reading the error body ends in Error,
                // with a fixed fallback text when there is no localized message.
                _dashboardState.value =
                    DashboardUiState.Error(e.localizedMessage ?: "خطا در شبکه")
            }
        }
    }

    fun loadNextPage() {
        // Returns without a request while a page is loading or after the server has signalled the
        // last page.
        if (_isLoadingMore.value || !_hasNextPage.value) return

        viewModelScope.launch {
            try {
                _isLoadingMore.value = true
                _tripsError.value = null

                // Arguments go as page size first, then page number.
                val response = repository.fetchTravels(pageSize, currentPage)

                Log.d("TripViewModel", "fetchTravels: code=${response.code()}, success=${response.isSuccessful}")

                // On failure the list and currentPage stay unchanged, so a later call requests the
                // same page again.
                if (!response.isSuccessful) {
                    val status = response.code()

                    val errBodyStr = response.errorBody()?.string().orEmpty()
                    val serverMsg = extractServerMessage(errBodyStr)

                    // بررسی مسدودی حساب
                    if (AccountBanDetector.isAccountBanned(status, serverMsg)) {
                        val banMessage = AccountBanDetector.extractBanMessage(serverMsg)
                        accountBanManager.setAccountBanned(banMessage)
                    }

                    // بررسی خروج از حساب
                    if (AccountExitDetector.isAccountExited(status, serverMsg)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(serverMsg)
                        accountExitManager.setAccountExited(exitMessage)
                    }

                    Log.e("TripViewModel", "fetchTravels failed: code=$status, message=${response.message()}")
                    _tripsError.value = "خطا در دریافت اطلاعات سفرها ($status)"
                    return@launch
                }

                // A null body ends the attempt without setting tripsError; the finally block still
                // clears the loading flag.
                val apiResponse = response.body() ?: run {
                    Log.e("TripViewModel", "response body is null despite 200")
                    return@launch
                }

                // A body with success false still runs the detectors and then goes on to parse
                // whatever data it carries.
                if (!apiResponse.success) {
                    val bodyMsg = apiResponse.message
                    val code = apiResponse.status

                    // بررسی مسدودی حساب
                    if (AccountBanDetector.isAccountBanned(code, bodyMsg)) {
                        val banMessage = AccountBanDetector.extractBanMessage(bodyMsg)
                        accountBanManager.setAccountBanned(banMessage)
                    }

                    // بررسی خروج از حساب
                    if (AccountExitDetector.isAccountExited(code, bodyMsg)) {
                        val exitMessage = AccountExitDetector.extractExitMessage(bodyMsg)
                        accountExitManager.setAccountExited(exitMessage)
                    }
                }

                val gson = Gson()
                // Accepts data as a plain array or as an object holding a "docs" array; null, any
                // other shape, or a Gson failure all give an empty page instead of an error.
                val parsedList: List<TravelDoc> = try {
                    val dataElement: JsonElement? = apiResponse.data
                    when {
                        dataElement == null -> emptyList()
                        dataElement.isJsonArray -> {
                            gson.fromJson(dataElement.asJsonArray, Array<TravelDoc>::class.java).toList()
                        }
                        dataElement.isJsonObject -> {
                            // data مستقیماً آرایه را شامل نباشد اگر { "docs": [...] } داشته باشد:
                            val dataObj = dataElement.asJsonObject
                            if (dataObj.has("docs") && dataObj.get("docs").isJsonArray) {
                                gson.fromJson(dataObj.getAsJsonArray("docs"), Array<TravelDoc>::class.java).toList()
                            } else {
                                emptyList()
                            }
                        }
                        else -> emptyList()
                    }
                } catch (e: Exception) {
                    Log.e("TripViewModel", "error parsing docs from body.data: ${e.message}")
                    emptyList()
                }

                Log.d("TripViewModel", "parsed docs size = ${parsedList.size}")

                // Builds a new list instead of changing the old one. When parsedList is empty, the
                // new list equals the old one, so collectors see no new emission.
                _trips.value = _trips.value + parsedList

                // از hasNextPage و یا خود تعداد docs استفاده کن:
                val nextPageFlag = try {
                    // اگر سرور دقیقاً JSON نشان می‌دهد: data.hasNextPage === true یا false
                    if (apiResponse.data != null && apiResponse.data is JsonObject && apiResponse.data.asJsonObject.has("hasNextPage")) {
                        apiResponse.data.asJsonObject.get("hasNextPage").asBoolean
                    } else {
                        // اگر hasNextPage در data نیست، می‌توانیم اگر تعداد آیتم‌ها >= limit بود فرض کنیم صفحهٔ بعدی وجود دارد
                        parsedList.size >= pageSize
                    }
                } catch (e: Exception) {
                    // fallback
                    parsedList.size >= pageSize
                }

                // Uses data.hasNextPage when data is an object with that key. Otherwise the flag
                // is true only for a full page: 20 items give true and 13 give false. A
                // hasNextPage value that cannot be read as a boolean throws and falls back to the
                // same size check.
                _hasNextPage.value = nextPageFlag
                // currentPage stays the same after the last page, and hasNextPage false then
                // blocks further calls.
                if (nextPageFlag) currentPage++

            } catch (e: Exception) {
                // Network and other exceptions go to tripsError; the items already loaded stay in
                // place.
                Log.e("TripViewModel", "exception fetchTravels: ${e.message}")
                _tripsError.value = e.localizedMessage ?: "خطا در اتصال به شبکه"
            } finally {
                // Runs after every path, including the early returns, so a failed or empty attempt
                // never leaves paging locked.
                _isLoadingMore.value = false
            }
        }
    }
}
