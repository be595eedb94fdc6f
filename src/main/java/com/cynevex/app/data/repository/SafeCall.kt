/*
 * Turns Retrofit calls that return an ApiResponse envelope into ApiResult values, and reports
 * account bans or exits to their managers along the way. safeCall runs the call, passes the
 * response to checkForAccountBanAndExit, then maps it to a result. The check reads status and
 * message from the parsed body when HTTP succeeds, and from the error body via
 * extractServerMessage otherwise.
 */
package com.cynevex.app.data.repository

import com.cynevex.app.data.remote.dto.ApiResponse
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

/**
 * Both detectors run independently, so one response can mark the account both banned and exited; a
 * body with success true, or a null body, triggers neither.
 */
fun <T> checkForAccountBanAndExit(
    accountBanManager: AccountBanManager,
    accountExitManager: AccountExitManager,
    response: Response<ApiResponse<T>>
) {
    val httpResponse = response.raw()
    if (httpResponse.isSuccessful) {
        val apiResponse = response.body()
        if (apiResponse?.success == false) {
            if (AccountBanDetector.isAccountBanned(apiResponse.status, apiResponse.message)) {
                accountBanManager.setAccountBanned(
                    AccountBanDetector.extractBanMessage(apiResponse.message)
                )
            }
            if (AccountExitDetector.isAccountExited(apiResponse.status, apiResponse.message)) {
                val exitMessage = AccountExitDetector.extractExitMessage(apiResponse.message)
                accountExitManager.setAccountExited(exitMessage)
            }
        }
    } else {
        // Reading errorBody consumes it, and safeCall never reads it again; a missing body becomes
        // an empty string and then null.
        val errorMessage = extractServerMessage(response.errorBody()?.string().orEmpty())
        if (AccountBanDetector.isAccountBanned(httpResponse.code, errorMessage)) {
            accountBanManager.setAccountBanned(
                AccountBanDetector.extractBanMessage(errorMessage)
            )
        }
        if (AccountExitDetector.isAccountExited(httpResponse.code, errorMessage)) {
            val exitMessage = AccountExitDetector.extractExitMessage(errorMessage)
            accountExitManager.setAccountExited(exitMessage)
        }
    }
}

fun extractServerMessage(errorBody: String): String? {
    if (errorBody.isBlank()) return null
    return try {
        val json = JSONObject(errorBody)
        // The fallback applies only when "message" is absent: {"en_message":"Banned"} yields
        // "Banned", while {"message":"","en_message":"Banned"} yields "" and then null.
        json.optString("message", json.optString("en_message", ""))
            .ifBlank { null }
    } catch (_: Throwable) {
        null
    }
}

/**
 * Safe API call wrapper
 *
 * Wraps API responses in ApiResult.Success or ApiResult.Error
 *
 * Note: This version assumes 200 responses with success=false in JSON
 * should be treated as errors
 *
 * @param apiCall Suspend function that returns Response<ApiResponse<T>>
 * @return ApiResult wrapping the API response
 */
suspend fun <T> safeCall(
    accountBanManager: AccountBanManager,
    accountExitManager: AccountExitManager,
    apiCall: suspend () -> Response<ApiResponse<T>>
): ApiResult<T> {
    return try {
        val response = apiCall()
        // This runs before the mapping, so ban and exit flags are set even for responses that end
        // up as errors; anything it throws lands in the catch blocks below.
        checkForAccountBanAndExit(accountBanManager, accountExitManager, response)
        val httpResponse = response.raw()

        if (httpResponse.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null) {
                if (apiResponse.success) {
                    ApiResult.Success(apiResponse.data)
                } else {
                    // The body's status is reported rather than the HTTP code, which here was a
                    // success.
                    ApiResult.Error(
                        message = apiResponse.message,
                        code = apiResponse.status
                    )
                }
            } else {
                ApiResult.Error(
                    message = "Response body is null",
                    code = httpResponse.code
                )
            }
        } else {
            ApiResult.Error(
                message = "HTTP ${httpResponse.code}: ${httpResponse.message}",
                code = httpResponse.code
            )
        }
    } catch (e: IOException) {
        ApiResult.Error(
            message = "Network error: ${e.localizedMessage ?: "Please check your connection"}",
            code = null
        )
    } catch (e: Exception) {
        ApiResult.Error(
            message = "Unexpected error: ${e.localizedMessage ?: "Unknown error"}",
            code = null
        )
    }
}
