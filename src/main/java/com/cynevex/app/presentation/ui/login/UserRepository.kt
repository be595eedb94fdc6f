/*
 * Wraps the profile, logout and OTP endpoints of ApiService and turns each HTTP call into a Kotlin
 * Result, so callers never see thrown errors except coroutine cancellation. On success, logout
 * clears the local database, user preferences and tokens, and a successful OTP check stores the
 * returned tokens in AuthPrefs. Failure text is taken from the server's JSON error body: the
 * "message" key comes first, then "en_message", then a fixed fallback. Logout and the OTP calls
 * map server errors of 500 or more and network exceptions to one shared connection message. A
 * failed profile fetch can also flag the account as banned or exited through the injected
 * managers.
 */
package com.cynevex.app.presentation.ui.login

import com.cynevex.app.data.local.database.DatabaseManager
import com.cynevex.app.data.preferences.AuthPrefs
import com.cynevex.app.data.preferences.UserPrefs
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.profile.LogoutResponse
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.ui.profile.GetMyProfileResponse
import com.cynevex.app.presentation.ui.register.EditProfileResponse
import com.cynevex.app.presentation.ui.sendcode.SubmitOtpRequest
import com.cynevex.app.presentation.ui.sendcode.SubmitOtpResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * The repository holds no state of its own; all state lives in the injected preferences, database
 * manager and ban or exit managers.
 */
class UserRepository(
    private val apiService: ApiService,
    private val authPrefs: AuthPrefs,
    private val userPrefs: UserPrefs,
    private val databaseManager: DatabaseManager,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) {
    
    suspend fun editProfile(
        firstName: String,
        lastName: String,
        email: String? = null,
        birthDate: String? = null,
        showFullName: Boolean? = null,
        active: Boolean = true
    ): Result<EditProfileResponse> {
        // Any exception other than cancellation is returned as a failed Result rather than
        // thrown.
        return try {
            val response = apiService.editProfile(
                com.cynevex.app.presentation.ui.register.EditProfileRequest(
                    firstName = firstName,
                    lastName = lastName,
                    active = active,
                    birthDate = birthDate,
                    showFullName = showFullName,
                    email = email
                )
            )
            val body = response.body()
            // A 2xx reply whose body has success false also lands in the failure branch below.
            if (response.isSuccessful && body != null && body.success) {
                Result.success(body)
            } else {
                // On a 2xx reply there is no error body, so this is null and the JSON parse below
                // throws, which leaves the body's own message.
                val errorBody = response.errorBody()?.string()
                val errorMessage = body?.message ?: "خطا در ویرایش پروفایل"
                
                val detailedError = try {
                    val json = org.json.JSONObject(errorBody ?: "")
                    // The error body is read here first. For example, {"en_message":"X"} with no
                    // "message" key yields "X". Unparseable or empty text falls to the catch.
                    json.optString("message", json.optString("en_message", errorMessage))
                } catch (_: Exception) {
                    body?.message ?: errorMessage
                }
                
                Result.failure(Exception(detailedError))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Unlike editProfile, success here only needs a 2xx status and a non-null body; no success
     * flag is checked.
     */
    suspend fun getMyProfile(): Result<GetMyProfileResponse> {
        return try {
            val response = apiService.getMyProfile()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                val errorMessage = "Failed to get profile: ${response.code()} ${response.message()}"
                val errorBodyString = response.errorBody()?.string() ?: ""
                // This is null when the error body is blank, is not JSON, or has no non-blank
                // message.
                val detailedMessage = extractServerMessage(errorBodyString)
                
                // The ban check runs before the exit check, so a response that both detectors
                // would match is reported only as a ban.
                if (AccountBanDetector.isAccountBanned(response.code(), detailedMessage)) {
                    val banMessage = AccountBanDetector.extractBanMessage(detailedMessage)
                    accountBanManager.setAccountBanned(banMessage)
                    Result.failure(Exception(banMessage))
                } else if (AccountExitDetector.isAccountExited(response.code(), detailedMessage)) {
                    val exitMessage = AccountExitDetector.extractExitMessage(detailedMessage)
                    accountExitManager.setAccountExited(exitMessage)
                    Result.failure(Exception(exitMessage))
                } else {
                    // The server's text is preferred. Otherwise the status code and HTTP reason
                    // are used, e.g. "Failed to get profile: 404 Not Found".
                    Result.failure(Exception(detailedMessage ?: errorMessage))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    suspend fun logout(): Result<LogoutResponse> {
        return try {
            val response = apiService.logout()
            val body = response.body()
            
            // Local data is cleared only after the server confirms the logout. On any failure the
            // tokens and stored user data stay in place.
            if (response.isSuccessful && body != null && body.success) {
                // Tokens are cleared last, after the database is closed and user preferences are
                // wiped. If one of these calls throws, the final catch returns the connection
                // message even though some data may already be cleared.
                databaseManager.closeDatabase()
                userPrefs.clearAll()
                authPrefs.clearTokens()
                
                Result.success(body)
            } else {
                val errorBody = response.errorBody()?.string()
                val errorMessage = extractLogoutErrorMessage(
                    statusCode = response.code(),
                    responseBody = errorBody,
                    defaultMessage = body?.message
                )
                
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: SocketTimeoutException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: UnknownHostException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: IOException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (e: HttpException) {
            val errorMessage = extractLogoutErrorMessage(
                statusCode = e.code(),
                responseBody = e.response()?.errorBody()?.string(),
                defaultMessage = null
            )
            Result.failure(Exception(errorMessage))
        } catch (_: Exception) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        }
    }
    
    /**
     * This early return exits the whole function from inside the try, so a 5xx reply never has its
     * body parsed.
     */
    private fun extractLogoutErrorMessage(
        statusCode: Int,
        responseBody: String?,
        defaultMessage: String?
    ): String {
        return try {
            if (statusCode >= 500) {
                return CONNECTION_ERROR_MESSAGE
            }
            
            // For a 400 with {"message":"A","en_message":"B"} the result is "A". The JSON fallback
            // here is the fixed text and ignores defaultMessage, unlike the OTP variants.
            if (!responseBody.isNullOrBlank()) {
                val json = org.json.JSONObject(responseBody)
                json.optString("message", json.optString("en_message", "خطا در خروج از حساب"))
            } else {
                defaultMessage ?: "خطا در خروج از حساب"
            }
        } catch (_: Exception) {
            defaultMessage ?: "خطا در خروج از حساب"
        }
    }
    
    /**
     * Any 2xx reply with a body counts as success; the body's own flags are not checked here.
     */
    suspend fun sendOtp(phone: String): Result<SendOtpResponse> {
        return try {
            val response = apiService.sendOtp(SendOtpRequest(phone))
            val body = response.body()
            
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                val errorBody = response.errorBody()?.string()
                val errorMessage = extractSendOtpErrorMessage(
                    statusCode = response.code(),
                    responseBody = errorBody,
                    defaultMessage = body?.message
                )
                
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: SocketTimeoutException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: UnknownHostException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: IOException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (e: HttpException) {
            val errorMessage = extractSendOtpErrorMessage(
                statusCode = e.code(),
                responseBody = e.response()?.errorBody()?.string(),
                defaultMessage = null
            )
            Result.failure(Exception(errorMessage))
        } catch (_: Exception) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        }
    }
    
    /**
     * This works the same way as extractLogoutErrorMessage, except that defaultMessage is also
     * used when the JSON has neither key.
     */
    private fun extractSendOtpErrorMessage(
        statusCode: Int,
        responseBody: String?,
        defaultMessage: String?
    ): String {
        return try {
            if (statusCode >= 500) {
                return CONNECTION_ERROR_MESSAGE
            }
            
            if (!responseBody.isNullOrBlank()) {
                val json = org.json.JSONObject(responseBody)
                json.optString("message", json.optString("en_message", defaultMessage ?: "خطا در ارسال کد"))
            } else {
                defaultMessage ?: "خطا در ارسال کد"
            }
        } catch (_: Exception) {
            defaultMessage ?: "خطا در ارسال کد"
        }
    }
    
    /**
     * A 2xx reply can still fail if its success flag is false. In that case the body's message or
     * the fixed text is used and the error body is not read.
     */
    suspend fun verifyOtp(phone: String, otp: String): Result<SubmitOtpResponse> {
        return try {
            val response = apiService.submitOtp(SubmitOtpRequest(phone, otp))
            val body = response.body()
            
            if (response.isSuccessful && body != null) {
                if (body.success) {
                    // Tokens are saved only when both data and tokens are present. A success reply
                    // without them is still returned as success, but nothing is stored.
                    body.data?.tokens?.let { tokens ->
                        authPrefs.saveTokens(
                            accessToken = tokens.accessToken,
                            refreshToken = tokens.refreshToken
                        )
                    }
                    Result.success(body)
                } else {
                    Result.failure(Exception(body.message ?: "خطا در تایید کد"))
                }
            } else {
                val errorBody = response.errorBody()?.string()
                val errorMessage = extractVerifyOtpErrorMessage(
                    statusCode = response.code(),
                    responseBody = errorBody,
                    defaultMessage = body?.message
                )
                
                Result.failure(Exception(errorMessage))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: SocketTimeoutException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: UnknownHostException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (_: IOException) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        } catch (e: HttpException) {
            val errorMessage = extractVerifyOtpErrorMessage(
                statusCode = e.code(),
                responseBody = e.response()?.errorBody()?.string(),
                defaultMessage = null
            )
            Result.failure(Exception(errorMessage))
        } catch (_: Exception) {
            Result.failure(Exception(CONNECTION_ERROR_MESSAGE))
        }
    }
    
    /**
     * This behaves like extractSendOtpErrorMessage, with its own fallback text.
     */
    private fun extractVerifyOtpErrorMessage(
        statusCode: Int,
        responseBody: String?,
        defaultMessage: String?
    ): String {
        return try {
            if (statusCode >= 500) {
                return CONNECTION_ERROR_MESSAGE
            }
            
            if (!responseBody.isNullOrBlank()) {
                val json = org.json.JSONObject(responseBody)
                json.optString("message", json.optString("en_message", defaultMessage ?: "خطا در تایید کد"))
            } else {
                defaultMessage ?: "خطا در تایید کد"
            }
        } catch (_: Exception) {
            defaultMessage ?: "خطا در تایید کد"
        }
    }
    
    /**
     * It returns null instead of a fallback so that getMyProfile can tell "no server text" apart
     * from real text. Blank input, invalid JSON and a blank message all give null.
     */
    private fun extractServerMessage(responseBody: String): String? {
        if (responseBody.isBlank()) return null
        return try {
            val json = org.json.JSONObject(responseBody)
            val message = json.optString("message", json.optString("en_message", ""))
            // An empty "message" value is not replaced by "en_message" here, because optString
            // only falls back when the key is missing; the empty value becomes null.
            message.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }
    }

    companion object {
        /**
         * This message is returned for network exceptions, 5xx status codes and unexpected
         * exceptions in logout and the OTP calls.
         */
        private const val CONNECTION_ERROR_MESSAGE = "خطا در ارتباط. لطفا مجدد تلاش کنید."
    }
}
