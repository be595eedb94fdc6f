/*
 * Drives the splash screen's startup sequence and publishes each outcome as a SplashUiState
 * through one StateFlow. Creating the view model starts the chain: a version check against the
 * server, then a profile fetch when a token is stored, then a lookup of any pending travel, but
 * only for an accepted profile. Each step either moves on to the next or ends by writing a final
 * state such as NoToken, Error with the step to retry, ShowUpdateDialog, HasActiveTravel or
 * Success. The screen calls retry with that step, or proceedAfterDismissal after an update dialog,
 * to resume the chain at the right point. Ban and exit conditions found during the travel lookup
 * are also reported to the shared account managers.
 */
package com.cynevex.app.presentation.ui.splash

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cynevex.app.data.preferences.AuthPrefs
import com.cynevex.app.data.preferences.UserPrefs
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.FindPendingTravelResponse
import com.cynevex.app.data.remote.dto.travel.TravelData
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.data.remote.dto.version.VersionResponse
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.ui.login.UserRepository
import com.cynevex.app.presentation.ui.pending.ProfileStatus
import com.cynevex.app.presentation.ui.profile.GetMyProfileResponse
import com.cynevex.app.presentation.ui.profile.ProfileData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * All state changes go through _uiState, and coroutines run in viewModelScope, so work started
 * here is cancelled when the view model is cleared.
 */
class SplashViewModel(
    private val userRepository: UserRepository,
    private val userPrefs: UserPrefs,
    private val authPrefs: AuthPrefs,
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) : ViewModel() {
    
    companion object {
        /**
         * App type value sent with each version-control request in checkVersionOrShowError.
         */
        private const val PASSENGER_APP_TYPE = "3"
    }
    
    /**
     * Starts as Idle, and each launched step sets Loading first; later writes overwrite earlier
     * ones, so the last step to finish decides what the screen sees.
     */
    private val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Idle)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()
    
    /**
     * Set only when a blocking update dialog for mode 2 or 3 is shown; proceedAfterDismissal reads
     * and clears it, so a dismissal resumes the chain at most once per dialog.
     */
    private var pendingAfterUpdateDismiss = false

    /**
     * Link handed to ShowUpdateDialog; only the version name and mode come from the version
     * response.
     */
    private val passengerUpdateUrl = "https://downloads.example/app/passenger-app.apk"

    init {
        // Runs the full chain, with the 2-second pause, as soon as the view model is created.
        checkVersionAndContinue()
    }

    /**
     * Sorts the pending-travel lookup into HAS_TRAVEL, NO_TRAVEL or ERROR. A successful HTTP
     * response with success=true, or one whose status resolves to EXPIRED, means a travel exists.
     * Otherwise the server's text is matched in a fixed order: ban, exit, expired, no travel, and
     * anything else is an error. Ban and exit matches also notify the account managers. A 401
     * writes NoToken directly and returns an ERROR carrying the invalid-token literal that callers
     * compare against.
     */
    private suspend fun checkExistingTravel(): TravelCheckResult {
        return try {
            val response = apiService.findPendingTravelUser()
            val raw = response.raw()
            val body = response.body()

            // Non-2xx codes or a missing body go to the error-body branch below.
            if (raw.isSuccessful && body != null) {
                val initialStatus = resolveInitialTravelStatus(body)
                if (body.success || initialStatus == TravelStatus.EXPIRED) {
                    return TravelCheckResult(
                        status = TravelCheckStatus.HAS_TRAVEL,
                        initialTravelStatus = initialStatus
                    )
                }

                // Prefers the localized message and falls back to enMessage when it is null or
                // blank, so the checks below see an empty string rather than null.
                val message = body.message?.takeIf { it.isNotBlank() } ?: body.enMessage.orEmpty()

                if (AccountBanDetector.isAccountBanned(raw.code, message)) {
                    val banMessage = AccountBanDetector.extractBanMessage(message)
                    accountBanManager.setAccountBanned(banMessage)
                    return TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = banMessage
                    )
                }

                if (AccountExitDetector.isAccountExited(raw.code, message)) {
                    val exitMessage = AccountExitDetector.extractExitMessage(message)
                    accountExitManager.setAccountExited(exitMessage)
                    return TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = exitMessage
                    )
                }

                // Example: success=false with a message containing "expired" still counts as an
                // existing travel, with initial status EXPIRED.
                if (isExpiredMessage(message)) {
                    TravelCheckResult(
                        status = TravelCheckStatus.HAS_TRAVEL,
                        initialTravelStatus = TravelStatus.EXPIRED
                    )
                } else if (isNoTravelMessage(message)) {
                    TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                } else {
                    TravelCheckResult(
                        status = TravelCheckStatus.ERROR,
                        errorMessage = message.ifBlank { "خطا در بررسی وضعیت سفر" }
                    )
                }
            } else {
                // The error body is read once here and parsed to a message, which is null when the
                // body is blank or not JSON.
                val errorBody = response.errorBody()?.string().orEmpty()
                val message = extractServerMessage(errorBody)

                when (raw.code) {
                    // On this path 401 is checked before ban and exit detection, unlike the
                    // thrown-exception path below.
                    401 -> {
                        _uiState.value = SplashUiState.NoToken
                        TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = "توکن نامعتبر")
                    }

                    else -> {
                        if (AccountBanDetector.isAccountBanned(raw.code, message)) {
                            val banMessage = AccountBanDetector.extractBanMessage(message)
                            accountBanManager.setAccountBanned(banMessage)
                            TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = banMessage)
                        } else if (AccountExitDetector.isAccountExited(raw.code, message)) {
                            val exitMessage = AccountExitDetector.extractExitMessage(message)
                            accountExitManager.setAccountExited(exitMessage)
                            TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = exitMessage)
                        } else if (isExpiredMessage(message)) {
                            TravelCheckResult(
                                status = TravelCheckStatus.HAS_TRAVEL,
                                initialTravelStatus = TravelStatus.EXPIRED
                            )
                        } else if (isNoTravelMessage(message)) {
                            TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                        } else {
                            // Here the message can be null, so the generic travel-check text
                            // covers error bodies that could not be parsed.
                            TravelCheckResult(
                                status = TravelCheckStatus.ERROR,
                                errorMessage = message ?: "خطا در بررسی وضعیت سفر"
                            )
                        }
                    }
                }
            }
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            // Falls back to the exception's own HTTP message when the error body has no usable
            // message.
            val message = extractServerMessage(errorBody.orEmpty()) ?: e.message()
            return when {
                // Here ban and exit are checked before 401, so a 401 that carries a ban message is
                // reported as a ban.
                AccountBanDetector.isAccountBanned(e.code(), message) -> {
                    val banMessage = AccountBanDetector.extractBanMessage(message)
                    accountBanManager.setAccountBanned(banMessage)
                    TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = banMessage)
                }
                AccountExitDetector.isAccountExited(e.code(), message) -> {
                    val exitMessage = AccountExitDetector.extractExitMessage(message)
                    accountExitManager.setAccountExited(exitMessage)
                    TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = exitMessage)
                }
                e.code() == 401 -> {
                    _uiState.value = SplashUiState.NoToken
                    TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = "توکن نامعتبر")
                }
                isExpiredMessage(message) -> TravelCheckResult(
                    status = TravelCheckStatus.HAS_TRAVEL,
                    initialTravelStatus = TravelStatus.EXPIRED
                )
                isNoTravelMessage(message) -> TravelCheckResult(status = TravelCheckStatus.NO_TRAVEL)
                else -> TravelCheckResult(status = TravelCheckStatus.ERROR, errorMessage = "خطا در بررسی سفر")
            }
        } catch (e: Exception) {
            // Any other failure, such as a network error, becomes an ERROR with the
            // connection-failure text and notifies no manager.
            TravelCheckResult(
                status = TravelCheckStatus.ERROR,
                errorMessage = "خطا در اتصال به سرور"
            )
        }
    }

    /**
     * Re-runs only the travel step on retry and assumes the profile was already accepted, so every
     * state it writes carries ProfileStatus.ACCEPTED. It checks for a stored token first because
     * the travel call needs one. It does not set Loading, so the previous Error stays on screen
     * until a result arrives.
     */
    private suspend fun checkTravelAfterProfile() {
        val token = authPrefs.accessToken.firstOrNull()
        if (token.isNullOrBlank()) {
            _uiState.value = SplashUiState.NoToken
            return
        }

        val travelCheckResult = checkExistingTravel()
        when (travelCheckResult.status) {
            TravelCheckStatus.HAS_TRAVEL -> {
                // A missing initial status defaults to PENDING.
                _uiState.value = SplashUiState.HasActiveTravel(
                    profileStatus = ProfileStatus.ACCEPTED,
                    initialTravelStatus = travelCheckResult.initialTravelStatus ?: TravelStatus.PENDING
                )
            }
            TravelCheckStatus.NO_TRAVEL -> {
                // First open only: persist that the one-time redirect has been consumed.
                val alreadyRedirected = userPrefs.userAcceptedFirstRedirectDone.first()
                if (alreadyRedirected) {
                    // Not the first time: continue without delay.
                    _uiState.value = SplashUiState.Success(
                        profileStatus = ProfileStatus.ACCEPTED,
                        delayMs = 0L
                    )
                    return
                } else {
                    // Mark that the redirect has been done so future opens won't redirect.
                    userPrefs.markAcceptedRedirectDone()
                }
            }

            TravelCheckStatus.ERROR -> {
                // Compares with the exact literal that checkExistingTravel returns on a 401, which
                // has already written NoToken; writing it again keeps the state NoToken instead of
                // an Error.
                if (travelCheckResult.errorMessage == "توکن نامعتبر") {
                    _uiState.value = SplashUiState.NoToken
                } else {
                    _uiState.value = SplashUiState.Error(
                        message = travelCheckResult.errorMessage ?: "خطا در بررسی وضعیت سفر",
                        retryStep = RetryStep.TRAVEL_CHECK
                    )
                }
                return
            }
        }

        // Reached only on the first NO_TRAVEL result, after the flag has been marked.
        _uiState.value = SplashUiState.Success(
            profileStatus = ProfileStatus.ACCEPTED,
            delayMs = 3000L
        )
    }

    /**
     * Returns true only when the chain may go on to the profile step. Each false result has
     * already written the state the screen should show, either an Error with RetryStep.VERSION or
     * ShowUpdateDialog.
     */
    private suspend fun checkVersionOrShowError(): Boolean {
        return try {
            val versionResponse = apiService.getPassengerVersionControl(PASSENGER_APP_TYPE)
            val raw = versionResponse.raw()
            val body = versionResponse.body()

            // For a non-2xx response, the server's message from the error body is shown when it
            // parses; otherwise a generic version-check text is used.
            if (!raw.isSuccessful) {
                val errorBody = versionResponse.errorBody()?.string().orEmpty()
                val apiErrorMessage = extractServerMessage(errorBody)
                _uiState.value = SplashUiState.Error(
                    message = apiErrorMessage ?: "خطا در بررسی نسخه برنامه. لطفاً مجدد تلاش کنید",
                    retryStep = RetryStep.VERSION
                )
                return false
            }

            // A 2xx response can still fail: a missing body or success=false is handled the same
            // way, using the body's message if there is one.
            if (body == null || !body.success) {
                _uiState.value = SplashUiState.Error(
                    message = body?.message ?: "خطا در بررسی نسخه برنامه. لطفاً مجدد تلاش کنید",
                    retryStep = RetryStep.VERSION
                )
                return false
            }

            // Mode 1, and any mode other than 2 or 3, falls through and lets the chain continue
            // even though need_update is set; modes 2 and 3 stop it until the dialog is dismissed.
            if (body.data.need_update) {
                when (body.data.mode) {
                    1 -> Unit
                    2, 3 -> {
                        // Arms proceedAfterDismissal; without this flag, dismissing the dialog
                        // would do nothing and the screen would stay on the dialog state.
                        pendingAfterUpdateDismiss = true
                        _uiState.value = SplashUiState.ShowUpdateDialog(
                            versionName = body.data.version_name,
                            updateUrl = passengerUpdateUrl,
                            mode = body.data.mode
                        )
                        return false
                    }
                }
            }
            true
        } catch (e: Exception) {
            // Any thrown failure, including one raised while reading the body, becomes an Error
            // that retries the version step.
            e.printStackTrace()
            _uiState.value = SplashUiState.Error(
                message = "خطا در ارتباط. لطفاً مجدد تلاش کنید",
                retryStep = RetryStep.VERSION
            )
            false
        }
    }

    /**
     * Pulls a display message out of a JSON error body. "message" is used when present, and
     * en_message only when "message" is missing. A blank result, a blank input or a body that is
     * not a JSON object all give null; for example, {"en_message":"x"} gives x and {"message":""}
     * gives null.
     */
    private fun extractServerMessage(raw: String): String? {
        if (raw.isBlank()) return null

        return runCatching {
            val json = JSONObject(raw)
            val message = json.optString("message", json.optString("en_message", ""))
            message.ifBlank { null }
        }.getOrNull()
    }

    /**
     * These three matchers lowercase the text and look for a Persian or English keyword anywhere
     * in it, so casing and surrounding words don't matter; null is treated as empty and never
     * matches.
     */
    private fun isAcceptedMessage(message: String?): Boolean {
        val normalized = (message ?: "").lowercase()
        return normalized.contains("پذیرفته") ||
            normalized.contains("accepted")
    }

    private fun isExpiredMessage(message: String?): Boolean {
        val normalized = (message ?: "").lowercase()
        return normalized.contains("منقضی") ||
            normalized.contains("expired")
    }

    /**
     * Callers check this after ban, exit and expired, so a message that matches one of those wins
     * over a not-found match.
     */
    private fun isNoTravelMessage(message: String?): Boolean {
        val normalized = (message ?: "").lowercase()
        return normalized.contains("سفر پیدا نشد") ||
            normalized.contains("travel not found")
    }

    /**
     * Decides the travel status to open with. Both messages are joined so either language can
     * match, and expired is checked before accepted, so text containing both gives EXPIRED. Only
     * when neither keyword appears is data parsed as TravelData. Its status, trimmed and
     * lowercased, picks ACCEPTED or EXPIRED, so " Accepted " gives ACCEPTED; anything else,
     * including a null status or a parse failure, gives PENDING.
     */
    private fun resolveInitialTravelStatus(body: FindPendingTravelResponse): TravelStatus {
        val message = body.message.orEmpty() + " " + body.enMessage.orEmpty()
        if (isExpiredMessage(message)) return TravelStatus.EXPIRED
        if (isAcceptedMessage(message)) return TravelStatus.ACCEPTED

        val dataStatus = runCatching {
            val json = body.data
            val travelData = Gson().fromJson(json, TravelData::class.java)
            travelData.status
        }.getOrNull()?.trim()?.lowercase()

        return when (dataStatus) {
            "accepted" -> TravelStatus.ACCEPTED
            "expired" -> TravelStatus.EXPIRED
            else -> TravelStatus.PENDING
        }
    }

    
    /**
     * Entry point for the full chain. Each call launches a new coroutine and nothing cancels an
     * earlier one, so two calls can run side by side. The chain stops after the version step
     * whenever that step returns false, since it has already set the state to show.
     */
    fun checkVersionAndContinue(withDelay: Boolean = true) {
        viewModelScope.launch {
            _uiState.value = SplashUiState.Loading
            
            // Optional 2-second delay before the version check
            if (withDelay) {
                delay(2000)
            }
            
            val versionPassed = checkVersionOrShowError()
            if (!versionPassed) return@launch
            
            // Version passed, now fetch profile
            fetchProfile()
        }
    }
    
    /**
     * Fetches the profile and routes on its status. Without a stored token it ends in NoToken and
     * never calls the server. On success it stores name, mobile and birth date, then maps the
     * trimmed, lowercased status, treating null and unknown values as PENDING. Only an accepted
     * profile goes on to the travel lookup. A 401 failure ends in NoToken, and any other failure
     * ends in an Error that retries this step.
     */
    fun fetchProfile() {
        viewModelScope.launch {
            _uiState.value = SplashUiState.Loading
            
            val token = authPrefs.accessToken.firstOrNull()
            if (token.isNullOrBlank()) {
                _uiState.value = SplashUiState.NoToken
                return@launch
            }
            
            val result = userRepository.getMyProfile()
            
            result.fold(
                onSuccess = { response ->
                    val data = response.data
                    // Take the date part of birth_date and use '/' as separator for display
                    // Use safe substring handling to avoid StringIndexOutOfBounds if date format changes
                    val displayBirthDate = data?.birth_date?.let { iso ->
                        try {
                            // Example: "1990-05-12T00:00:00Z" becomes "1990/05/12", while a value
                            // shorter than 10 characters is stored as null.
                            if (iso.length >= 10) iso.substring(0, 10).replace('-', '/') else null
                        } catch (e: Exception) {
                            null
                        }
                    }

                    userPrefs.saveUserProfile(
                        firstName = data?.firstName,
                        lastName = data?.lastName,
                        mobile = data?.mobile,
                        birthDate = displayBirthDate
                    )
                    // Debug: read back saved value to confirm persistence
                    try {
                        // Reads the stored birthday back only to log it; a failure here is logged
                        // and does not affect the flow.
                        val saved = userPrefs.userBirthday.first()
                        Log.d("SplashViewModel", "Saved birth_date -> '$saved' (displayBirthDate was '$displayBirthDate')")
                    } catch (e: Exception) {
                        Log.e("SplashViewModel", "Failed to read back birth_date from DataStore", e)
                    }
                    
                    val status = data?.status?.trim()?.lowercase() ?: "pending"
                    val profileStatus = when (status) {
                        "pending" -> ProfileStatus.PENDING
                        "accepted" -> ProfileStatus.ACCEPTED
                        "rejected" -> ProfileStatus.REJECTED
                        "incomplete" -> ProfileStatus.INCOMPLETE
                        else -> ProfileStatus.PENDING
                    }

                    if (profileStatus == ProfileStatus.ACCEPTED) {
                        // Same routing as checkTravelAfterProfile, but using the mapped profile
                        // status, which is ACCEPTED in this branch.
                        val travelCheckResult = checkExistingTravel()
                        when (travelCheckResult.status) {
                            TravelCheckStatus.HAS_TRAVEL -> {
                                _uiState.value = SplashUiState.HasActiveTravel(
                                    profileStatus = profileStatus,
                                    initialTravelStatus = travelCheckResult.initialTravelStatus ?: TravelStatus.PENDING
                                )
                                return@launch
                            }
                            TravelCheckStatus.NO_TRAVEL -> {
                                // First open only: persist that the one-time redirect has been consumed.
                                val alreadyRedirected = userPrefs.userAcceptedFirstRedirectDone.first()
                                if (alreadyRedirected) {
                                    // Not the first time: continue without delay.
                                    _uiState.value = SplashUiState.Success(
                                        profileStatus = profileStatus,
                                        delayMs = 0L
                                    )
                                    return@launch
                                } else {
                                    // Mark that the redirect has been done so future opens won't redirect.
                                    userPrefs.markAcceptedRedirectDone()
                                }
                            }
                            TravelCheckStatus.ERROR -> {
                                if (travelCheckResult.errorMessage == "توکن نامعتبر") {
                                    _uiState.value = SplashUiState.NoToken
                                } else {
                                    _uiState.value = SplashUiState.Error(
                                        message = travelCheckResult.errorMessage ?: "خطا در بررسی وضعیت سفر",
                                        retryStep = RetryStep.TRAVEL_CHECK
                                    )
                                }
                                return@launch
                            }
                        }
                    } else {
                        // Pending, rejected and incomplete profiles skip the travel lookup
                        // entirely and get Success with no delay.
                        _uiState.value = SplashUiState.Success(
                            profileStatus = profileStatus,
                            delayMs = 0L
                        )
                        return@launch
                    }

                    _uiState.value = SplashUiState.Success(
                        profileStatus = profileStatus,
                        delayMs = 3000L
                    )
                },
                onFailure = { error ->
                    if (error is HttpException && error.code() == 401) {
                        // Only an HttpException with code 401 counts as a lost session; other
                        // failures keep the error's own message when it has one.
                        _uiState.value = SplashUiState.NoToken
                    } else {
                        _uiState.value = SplashUiState.Error(
                            message = error.message ?: "خطا در دریافت پروفایل",
                            retryStep = RetryStep.PROFILE
                        )
                    }
                }
            )
        }
    }
    
    /**
     * Resumes from the step that failed. VERSION reruns the whole chain without the 2-second
     * pause, PROFILE skips the version check, and TRAVEL_CHECK runs only the travel lookup.
     */
    fun retry(retryStep: RetryStep) {
        when (retryStep) {
            RetryStep.VERSION -> checkVersionAndContinue(withDelay = false)
            RetryStep.PROFILE -> fetchProfile()
            RetryStep.TRAVEL_CHECK -> viewModelScope.launch {
                checkTravelAfterProfile()
            }
        }
    }

    /**
     * Called after the update dialog closes. It returns early unless a mode 2 or 3 dialog armed
     * the flag, so repeat calls do nothing, and it goes straight to the profile without rechecking
     * the version.
     */
    fun proceedAfterDismissal() {
        if (!pendingAfterUpdateDismiss) return
        pendingAfterUpdateDismiss = false
        fetchProfile()
    }

    /**
     * Result of checkExistingTravel: initialTravelStatus is filled only for HAS_TRAVEL and
     * errorMessage only for ERROR, while NO_TRAVEL carries neither.
     */
    data class TravelCheckResult(
        val status: TravelCheckStatus,
        val initialTravelStatus: TravelStatus? = null,
        val errorMessage: String? = null
    )
    /**
     * NO_TRAVEL is the only outcome after which callers can fall through to the delayed Success.
     */
    enum class TravelCheckStatus { HAS_TRAVEL, NO_TRAVEL, ERROR }
}
