/*
 * Drives the phone-number login screen. sendOtp and verifyOtp run on viewModelScope and publish
 * their progress through two state flows that the UI observes, and resetState returns both flows
 * to Idle. A successful verification stores the normalized phone, loads the profile into UserPrefs
 * and maps the server's profile status to ProfileStatus. Only an accepted profile goes on to
 * checkExistingTravel, whose result picks a success with or without a pending travel, or a
 * TravelCheckError; retryTravelCheck repeats only that lookup. Every lookup path first lets the
 * ban and exit handlers flag the account through their managers, then falls back to message and
 * HTTP-code rules.
 */
package com.cynevex.app.presentation.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cynevex.app.data.preferences.UserPrefs
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.FindPendingTravelResponse
import com.cynevex.app.data.remote.dto.travel.TravelData
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.toEnglishDigit
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.ui.pending.ProfileStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class LoginViewModel(
    private val userRepository: UserRepository,
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager,
    private val userPrefs: UserPrefs
) : ViewModel() {

    /**
     * Backing flow written only by sendOtp and resetState; observers read the read-only
     * sendOtpState view.
     */
    private val _sendOtpState = MutableStateFlow<SendOtpState>(SendOtpState.Idle)
    val sendOtpState: StateFlow<SendOtpState> = _sendOtpState.asStateFlow()

    /**
     * Written by verifyOtp, retryTravelCheck and resetState; exposed read-only as verifyOtpState.
     */
    private val _verifyOtpState = MutableStateFlow<VerifyOtpState>(VerifyOtpState.Idle)
    val verifyOtpState: StateFlow<VerifyOtpState> = _verifyOtpState.asStateFlow()

    /**
     * Puts both flows back to Idle so a new collector does not receive a previous Success or
     * Error, since a StateFlow hands its current value to every new collector.
     */
    fun resetState() {
        _sendOtpState.value = SendOtpState.Idle
        _verifyOtpState.value = VerifyOtpState.Idle
    }

    fun sendOtp(mobile: String) {
        viewModelScope.launch {
            // Loading is emitted before the suspend call, so observers see the request in flight
            // until the fold below replaces it.
            _sendOtpState.value = SendOtpState.Loading

            val result = userRepository.sendOtp(mobile.toEnglishDigit())
            // A success whose response or data is null yields otpLength 0, and a failure without a
            // message uses the fixed fallback text.
            _sendOtpState.value = result.fold(
                onSuccess = { response ->
                    SendOtpState.Success(otpLength = response?.data ?: 0)
                },
                onFailure = { error ->
                    SendOtpState.Error(error.message ?: "خطا در ارتباط. لطفا مجدد تلاش کنید.")
                }
            )
        }
    }

    fun verifyOtp(mobile: String, codeStr: String) {
        viewModelScope.launch {
            _verifyOtpState.value = VerifyOtpState.Loading

            val result = userRepository.verifyOtp(mobile.toEnglishDigit(), codeStr.toEnglishDigit())
            // On success the phone is saved, and fetchProfile finishes before the status is read
            // because it suspends in the same coroutine; its failure is ignored. A missing status
            // reads as pending, and the value is trimmed and lowercased, so " Accepted " maps to
            // ACCEPTED while any unknown word falls to PENDING.
            result.fold(
                onSuccess = { response ->
                    val normalizedMobile = mobile.toEnglishDigit()
                    userPrefs.saveUserPhone(normalizedMobile)
                    fetchProfile(normalizedMobile)

                    val status = when (response?.data?.status?.trim()?.lowercase() ?: "pending") {
                        "accepted" -> ProfileStatus.ACCEPTED
                        "incomplete" -> ProfileStatus.INCOMPLETE
                        "rejected" -> ProfileStatus.REJECTED
                        else -> ProfileStatus.PENDING
                    }

                    if (status == ProfileStatus.ACCEPTED) {
                        // Only accepted profiles query for an existing travel, and the flow stays
                        // Loading until this lookup returns.
                        val travelCheck = checkExistingTravel()
                        // HAS_TRAVEL without an initial status defaults to PENDING, and NO_TRAVEL
                        // carries null. ERROR becomes TravelCheckError, which is distinct from
                        // Error, and only this step is repeated by retryTravelCheck.
                        _verifyOtpState.value = when (travelCheck.status) {
                            TravelCheckStatus.HAS_TRAVEL -> VerifyOtpState.Success(
                                status = status,
                                hasPendingTravel = true,
                                travelStatus = travelCheck.initialTravelStatus ?: TravelStatus.PENDING
                            )

                            TravelCheckStatus.NO_TRAVEL -> VerifyOtpState.Success(
                                status = status,
                                hasPendingTravel = false,
                                travelStatus = null
                            )

                            TravelCheckStatus.ERROR -> VerifyOtpState.TravelCheckError(
                                travelCheck.errorMessage ?: "خطا در ارتباط با سرور. لطفاً دوباره تلاش کنید."
                            )
                        }
                    } else {
                        // Non-accepted profiles skip the travel lookup and never report a pending
                        // travel.
                        _verifyOtpState.value = VerifyOtpState.Success(
                            status = status,
                            hasPendingTravel = false
                        )
                    }
                },
                onFailure = { error ->
                    _verifyOtpState.value = VerifyOtpState.Error(
                        error.message ?: "خطا در ارتباط. لطفا مجدد تلاش کنید."
                    )
                }
            )
        }
    }

    /**
     * Repeats only the travel lookup and reports the profile as ACCEPTED, because only that path
     * reaches the lookup; the code is not verified again.
     */
    fun retryTravelCheck(mobile: String, codeStr: String) {
        viewModelScope.launch {
            _verifyOtpState.value = VerifyOtpState.Loading

            val travelCheck = checkExistingTravel()
            _verifyOtpState.value = when (travelCheck.status) {
                TravelCheckStatus.HAS_TRAVEL -> VerifyOtpState.Success(
                    status = ProfileStatus.ACCEPTED,
                    hasPendingTravel = true,
                    travelStatus = travelCheck.initialTravelStatus ?: TravelStatus.PENDING
                )

                TravelCheckStatus.NO_TRAVEL -> VerifyOtpState.Success(
                    status = ProfileStatus.ACCEPTED,
                    hasPendingTravel = false,
                    travelStatus = null
                )

                TravelCheckStatus.ERROR -> VerifyOtpState.TravelCheckError(
                    travelCheck.errorMessage ?: "خطا در ارتباط با سرور. لطفاً دوباره تلاش کنید."
                )
            }
        }
    }

    /**
     * Classifies the pending-travel lookup into HAS_TRAVEL, NO_TRAVEL or ERROR along three paths:
     * a 2xx response with a body, any other response, and thrown exceptions. Each path checks for
     * a ban, then an exit, then an expired message, and only then applies its own fallback, so a
     * ban wins even when the text also mentions expiry.
     */
    private suspend fun checkExistingTravel(): TravelCheckResult {
        return try {
            val response = apiService.findPendingTravelUser()
            val body = response.body()

            // The status is resolved up front because both the successful body and some
            // unsuccessful ones fall through to the final HAS_TRAVEL result.
            if (response.isSuccessful && body != null) {
                val travelStatus = resolveInitialTravelStatus(body)

                // An unsuccessful lookup
                if (!body.success) {
                    // The localized message is preferred, and the English one is used only when it
                    // is null or blank.
                    val message = body.message.orEmpty().ifBlank { body.enMessage.orEmpty() }
                    // Here the returned text is fixed, while the manager receives whatever the
                    // detector extracts from the server message.
                    if (handleAccountBan(response.code(), message)) {
                        return TravelCheckResult(
                            status = TravelCheckStatus.ERROR,
                            errorMessage = "حساب کاربری شما مسدود شده است."
                        )
                    }
                    if (handleAccountExit(response.code(), message)) {
                        return TravelCheckResult(
                            status = TravelCheckStatus.ERROR,
                            errorMessage = "نشست شما منقضی شده است. لطفاً مجدداً وارد شوید."
                        )
                    }
                    // An expired marker yields HAS_TRAVEL with EXPIRED, so the caller still
                    // receives a travel.
                    if (isExpiredMessage(message)) {
                        return TravelCheckResult(
                            status = TravelCheckStatus.HAS_TRAVEL,
                            initialTravelStatus = TravelStatus.EXPIRED
                        )
                    }
                    // Any other unsuccessful body not resolved as accepted or expired means no
                    // travel, not an error.
                    if (travelStatus != TravelStatus.ACCEPTED && travelStatus != TravelStatus.EXPIRED) {
                        // For example, success false with a message matching neither marker
                        // resolves to PENDING and returns here, while success false with
                        // "accepted" in the text falls through as ACCEPTED.
                        return TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                    }
                }

                // A successful body always counts as a travel, even when data is absent, in which
                // case resolveInitialTravelStatus reports PENDING.
                TravelCheckResult(
                    status = TravelCheckStatus.HAS_TRAVEL,
                    initialTravelStatus = travelStatus
                )
            } else {
                // Reached for non-2xx codes and for a 2xx with a null body. The error body is read
                // once, because string() consumes it, and a missing body becomes empty so
                // extractServerMessage returns null.
                val rawErrorBody = response.errorBody()?.string().orEmpty()
                val parsedMessage = extractServerMessage(rawErrorBody)
                // Unlike the body branch, the server's parsed text is preferred over the fixed
                // message here.
                if (handleAccountBan(response.code(), parsedMessage)) {
                    return TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = parsedMessage ?: "حساب کاربری شما مسدود شده است."
                    )
                }
                if (handleAccountExit(response.code(), parsedMessage)) {
                    return TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = parsedMessage ?: "نشست شما منقضی شده است. لطفاً مجدداً وارد شوید."
                    )
                }
                if (isExpiredMessage(parsedMessage)) {
                    TravelCheckResult(
                        status = TravelCheckStatus.HAS_TRAVEL,
                        initialTravelStatus = TravelStatus.EXPIRED
                    )
                } else {
                    // 404 means no travel rather than a failure. Every other code is an error that
                    // carries the server text when there is one; for example, a 500 with an empty
                    // message gets the fixed fallback, because blank text parses to null.
                    when (response.code()) {
                        404 -> TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                        else -> TravelCheckResult(
                            status = TravelCheckStatus.ERROR,
                            errorMessage = parsedMessage
                                ?: "خطا در ارتباط با سرور. لطفاً دوباره تلاش کنید."
                        )
                    }
                }
            }
        } catch (httpError: HttpException) {
            // The error body is parsed the same way, and the HttpException's own status message is
            // used when parsing yields null.
            val parsedMessage = extractServerMessage(httpError.response()?.errorBody()?.string().orEmpty())
                ?: httpError.message()
            if (handleAccountBan(httpError.code(), parsedMessage)) {
                return TravelCheckResult(
                    status = TravelCheckStatus.ERROR,
                    errorMessage = parsedMessage ?: "حساب کاربری شما مسدود شده است."
                )
            }
            if (handleAccountExit(httpError.code(), parsedMessage)) {
                return TravelCheckResult(
                    status = TravelCheckStatus.ERROR,
                    errorMessage = parsedMessage ?: "نشست شما منقضی شده است. لطفاً مجدداً وارد شوید."
                )
            }
            if (isExpiredMessage(parsedMessage)) {
                TravelCheckResult(
                    status = TravelCheckStatus.HAS_TRAVEL,
                    initialTravelStatus = TravelStatus.EXPIRED
                )
            } else {
                // Same 404 rule as above, but every other code uses the fixed text rather than
                // parsedMessage.
                when (httpError.code()) {
                    404 -> TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                    else -> TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = "خطا در ارتباط با سرور. لطفاً دوباره تلاش کنید."
                    )
                }
            }
        } catch (_: Exception) {
            // Any other exception, such as a network or parsing failure, becomes ERROR with the
            // fixed text.
            TravelCheckResult(
                status = TravelCheckStatus.ERROR,
                errorMessage = "خطا در ارتباط با سرور. لطفاً دوباره تلاش کنید."
            )
        }
    }

    /**
     * Returns the message from a JSON error body, or null when the body is blank, is not a JSON
     * object, or the chosen text is blank. en_message is the default only when the message key is
     * absent, so a present but blank message yields null without reading en_message.
     */
    private fun extractServerMessage(rawBody: String): String? {
        if (rawBody.isBlank()) return null
        return runCatching {
            val json = JSONObject(rawBody)
            val message = json.optString("message", json.optString("en_message", ""))
            message.ifBlank { null }
        }.getOrNull()
    }

    /**
     * Saves the first and last name together with the verified phone, which is used in place of
     * any mobile the response might hold; a failed request is dropped without affecting
     * verification.
     */
    private suspend fun fetchProfile(mobileFallback: String) {
        userRepository.getMyProfile().fold(
            onSuccess = { response ->
                val d = response?.data
                val birthDate = d?.birth_date?.let { raw ->
                    try {
                        // Keeps the first ten characters and swaps hyphens for slashes, so
                        // "yyyy-mm-ddThh:mm" becomes "yyyy/mm/dd", and anything shorter gives a
                        // null birth date.
                        if (raw.length >= 10) raw.substring(0, 10).replace('-', '/') else null
                    } catch (_: Exception) {
                        null
                    }
                }
                userPrefs.saveUserProfile(
                    firstName = d?.firstName,
                    lastName = d?.lastName,
                    mobile = mobileFallback,
                    birthDate = birthDate
                )
            },
            onFailure = { /* Non-fatal */ }
        )
    }

    /**
     * A case-insensitive substring test for either marker word, not a whole-word match.
     */
    private fun isAcceptedMessage(message: String?): Boolean {
        val text = message.orEmpty().lowercase()
        return text.contains("پذیرفته") || text.contains("accepted")
    }

    private fun isExpiredMessage(message: String?): Boolean {
        val text = message.orEmpty().lowercase()
        return text.contains("منقضی") || text.contains("expired")
    }

    /**
     * Message text takes priority over data. Both messages are joined so either language can
     * match, and expired is checked before accepted, so text containing both markers gives
     * EXPIRED. Only then is data parsed with Gson, and unparseable data, a null status or an
     * unknown value all resolve to PENDING.
     */
    private fun resolveInitialTravelStatus(response: FindPendingTravelResponse): TravelStatus {
        val messageText = "${response.message.orEmpty()} ${response.enMessage.orEmpty()}"
        if (isExpiredMessage(messageText)) return TravelStatus.EXPIRED
        if (isAcceptedMessage(messageText)) return TravelStatus.ACCEPTED
        val status = runCatching {
            Gson().fromJson(response.data, TravelData::class.java).status
                ?.trim()
                ?.lowercase()
        }.getOrNull()
        return when (status) {
            "pending" -> TravelStatus.PENDING
            "expired" -> TravelStatus.EXPIRED
            "accepted" -> TravelStatus.ACCEPTED
            else -> TravelStatus.PENDING
        }
    }

    /**
     * Records the ban with the detector's extracted message and returns true only when
     * AccountBanDetector flags the code and text; callers stop at the first true.
     */
    private fun handleAccountBan(statusCode: Int?, message: String?): Boolean {
        if (!AccountBanDetector.isAccountBanned(statusCode, message)) return false
        accountBanManager.setAccountBanned(AccountBanDetector.extractBanMessage(message))
        return true
    }

    /**
     * Same pattern for an exited session, checked by callers only after the ban check has returned
     * false.
     */
    private fun handleAccountExit(statusCode: Int?, message: String?): Boolean {
        if (!AccountExitDetector.isAccountExited(statusCode, message)) return false
        accountExitManager.setAccountExited(AccountExitDetector.extractExitMessage(message))
        return true
    }
}
