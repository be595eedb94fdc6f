/*
 * Wraps the passenger-side ApiService calls for the dashboard, travels, points, messages and
 * profile, and returns their results to callers. Most methods hand the call to safeCall together
 * with the ban and exit managers; fetchDashboard and fetchTravels return the raw Retrofit Response
 * untouched. getMyProfile and editMyProfile handle the response themselves. They unwrap the body
 * and check its success flag, or parse the error body through extractServerMessage. They run the
 * ban detector and then the exit detector, and notify the matching manager before returning an
 * ApiResult.Error.
 */
package com.cynevex.app.data.repository

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.PagedMessagesData
import com.cynevex.app.data.remote.dto.message.ChatMessageItem
import com.cynevex.app.data.remote.dto.message.PassengerMassageDto
import com.cynevex.app.data.remote.dto.message.SampleMessageItem
import com.cynevex.app.data.remote.dto.message.SentMessageDto
import com.cynevex.app.data.remote.dto.points.PointDataDto
import com.cynevex.app.data.remote.dto.travel.TravelDataDto
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import com.cynevex.app.presentation.ui.profile.GetMyProfileResponse
import com.cynevex.app.presentation.ui.profile.ProfileData
import com.cynevex.app.presentation.ui.register.EditProfileRequest
import com.cynevex.app.presentation.ui.register.EditProfileResponse
import com.cynevex.app.presentation.ui.register.UserProfileData
import com.cynevex.app.presentation.ui.trip.DashboardResponse
import com.cynevex.app.presentation.ui.trip.FindAllResponse
import org.json.JSONObject
import retrofit2.Response

/**
 * The two managers are the only shared state touched here, and they are written only when a ban or
 * exit is detected.
 */
class ApiServiceRepository(
    private val api: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) {
    /**
     * Returns the raw Response, so callers must check isSuccessful themselves, and no ban or exit
     * detection runs for this call.
     */
    suspend fun fetchDashboard(): Response<DashboardResponse> {
        return api.getDashboardPassenger()
    }

    /**
     * page and limit are forwarded unchanged, with no range check here.
     */
    suspend fun fetchTravels(page: Int, limit: Int): Response<FindAllResponse> {
        return api.findAllByPassenger(page, limit)
    }

    /**
     * The ApiResult comes from safeCall, which receives both managers alongside the call.
     */
    suspend fun getTravelById(travelId: String): ApiResult<TravelDataDto> =
        safeCall(accountBanManager, accountExitManager) {
            api.getTravelById(travelId)
        }

    suspend fun getPointDetails(pointId: String): ApiResult<PointDataDto> =
        safeCall(accountBanManager, accountExitManager) {
            api.getPointById(pointId)
        }

    suspend fun sendMessage(message: String): ApiResult<SentMessageDto> {
        // The request DTO is built outside the safeCall lambda, so only the network call itself
        // runs inside it.
        val request = PassengerMassageDto(message)
        return safeCall(accountBanManager, accountExitManager) {
            api.sendMessage(request)
        }
    }

    suspend fun getAllMessages(): ApiResult<List<ChatMessageItem>> =
        safeCall(accountBanManager, accountExitManager) {
            api.getAllMessages()
        }

    suspend fun getSampleMessages(): ApiResult<List<SampleMessageItem>> {
        // safeCall yields a paged wrapper here; only its docs list is passed on to the caller.
        val result = safeCall(accountBanManager, accountExitManager) {
            api.getSampleMessages()
        }
        // Logs the whole result, including any message content, at debug level.
        Log.d("CynevexLog", "Repository: $result")
        return when (result) {
            is ApiResult.Success -> {
                val paged: PagedMessagesData<List<SampleMessageItem>>? = result.data
                // If the payload is null, list is null too, so the Success carries null rather
                // than an empty list.
                val list = paged?.docs

                ApiResult.Success(list)
            }

            is ApiResult.Error ->
                result
        }
    }

    /**
     * A 2xx response with success true yields the profile. Any other outcome becomes an Error,
     * after a ban or exit check where the server gives a reason.
     */
    suspend fun getMyProfile(): ApiResult<ProfileData> {
        return try {
            val response = api.getMyProfile()

            if (response.isSuccessful) {
                // A 2xx response with no body returns straight out of the try with the HTTP code.
                val body: GetMyProfileResponse = response.body()
                    ?: return ApiResult.Error("پاسخ نامعتبر از سرور", response.code())

                // The server can report failure inside a 2xx body; in that case body.status is
                // used as the code, not the HTTP code.
                if (body.success) {
                    body.data?.let { profileData ->
                        ApiResult.Success(profileData)
                    } ?: ApiResult.Error("اطلاعات کاربر خالی است", body.status)
                } else {
                    val message = body.message ?: "خطای ناشناخته"
                    // بررسی بن شدن در body
                    when {
                        // Ban is tested before exit, so when both detectors match only the ban
                        // manager is notified.
                        AccountBanDetector.isAccountBanned(body.status, message) -> {
                            val banMessage = AccountBanDetector.extractBanMessage(message)
                            accountBanManager.setAccountBanned(banMessage)
                            ApiResult.Error(banMessage, body.status)
                        }

                        AccountExitDetector.isAccountExited(body.status, message) -> {
                            val exitMessage = AccountExitDetector.extractExitMessage(message)
                            accountExitManager.setAccountExited(exitMessage)
                            ApiResult.Error(exitMessage, body.status)
                        }

                        else -> ApiResult.Error(message, body.status)
                    }
                }
            } else {
                // بررسی بن شدن یا خروج در error body
                val errorMessage = extractServerMessage(response.errorBody()?.string() ?: "")
                // errorMessage is null when the error body is missing, blank or not JSON, and the
                // detectors receive that null.
                when {
                    AccountBanDetector.isAccountBanned(response.code(), errorMessage) -> {
                        val banMessage = AccountBanDetector.extractBanMessage(errorMessage)
                        accountBanManager.setAccountBanned(banMessage)
                        ApiResult.Error(banMessage, response.code())
                    }

                    AccountExitDetector.isAccountExited(response.code(), errorMessage) -> {
                        val exitMessage = AccountExitDetector.extractExitMessage(errorMessage)
                        accountExitManager.setAccountExited(exitMessage)
                        ApiResult.Error(exitMessage, response.code())
                    }

                    else -> ApiResult.Error(errorMessage ?: "خطای سرور", response.code())
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be rethrown here first;
            // otherwise the catch below would turn coroutine cancellation into an error result.
            throw e
        } catch (e: Exception) {
            // Any other exception, whether network or parsing, ends here as an error with no status
            // code.
            ApiResult.Error("عدم ارتباط با سرور")
        }
    }

    /**
     * Every profile field defaults to null and notify defaults to true; all are copied as given
     * into one EditProfileRequest.
     */
    suspend fun editMyProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        phone: String? = null,
        showFullName: Boolean? = null,
        birthDate: String? = null,
        notify: Boolean = true
    ): ApiResult<UserProfileData> {
        return try {
            val request = EditProfileRequest(
                firstName = firstName,
                lastName = lastName,
                email = email,
                notify = notify,
                showFullName = showFullName,
                birthDate = birthDate,
                phone = phone
            )

            val response = api.editProfile(request)
            if (response.isSuccessful) {
                val body: EditProfileResponse = response.body()
                    ?: return ApiResult.Error("پاسخ نامعتبر از سرور", response.code())

                if (body.success) {
                    // A successful edit returns no data, so callers wanting the updated profile
                    // must fetch it again.
                    ApiResult.Success(data = null)
                } else {
                    // message may be null here and is passed as it stands to the detectors; the
                    // fallback text applies only in the last branch.
                    val message = body.message
                    // بررسی بن شدن در body
                    when {
                        AccountBanDetector.isAccountBanned(body.status, message) -> {
                            val banMessage = AccountBanDetector.extractBanMessage(message)
                            accountBanManager.setAccountBanned(banMessage)
                            ApiResult.Error(banMessage, body.status)
                        }

                        AccountExitDetector.isAccountExited(body.status, message) -> {
                            val exitMessage = AccountExitDetector.extractExitMessage(message)
                            accountExitManager.setAccountExited(exitMessage)
                            ApiResult.Error(exitMessage, body.status)
                        }

                        else -> {
                            ApiResult.Error(message ?: "خطای ناشناخته", body.status)
                        }
                    }
                }
            } else {
                // بررسی بن شدن یا خروج در error body
                val errorMessage = extractServerMessage(response.errorBody()?.string() ?: "")
                // Unlike getMyProfile, the final branch returns a fixed message and drops the
                // parsed server message.
                when {
                    AccountBanDetector.isAccountBanned(response.code(), errorMessage) -> {
                        val banMessage = AccountBanDetector.extractBanMessage(errorMessage)
                        accountBanManager.setAccountBanned(banMessage)
                        ApiResult.Error(banMessage, response.code())
                    }

                    AccountExitDetector.isAccountExited(response.code(), errorMessage) -> {
                        val exitMessage = AccountExitDetector.extractExitMessage(errorMessage)
                        accountExitManager.setAccountExited(exitMessage)
                        ApiResult.Error(exitMessage, response.code())
                    }

                    else -> ApiResult.Error("خطای سرور", response.code())
                }
            }

        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getMyProfile.
            throw e
        } catch (e: Exception) {
            // Network and parsing failures end here as an Error with no status code.
            ApiResult.Error("عدم ارتباط با سرور")
        }
    }

    // Reads "message" (falling back to "en_message") from a JSON error body; null if blank or unparsable
    private fun extractServerMessage(errorBody: String): String? {
        // Empty or whitespace-only bodies return null without attempting to parse.
        if (errorBody.isBlank()) return null
        return runCatching {
            val json = JSONObject(errorBody)
            // "en_message" is used only when the "message" key is absent. For example,
            // {"en_message":"x"} gives "x". {"message":"","en_message":"x"} gives "", which takeIf
            // turns into null. A non-JSON body throws inside runCatching and also yields null.
            json.optString("message", json.optString("en_message", "")).takeIf { it.isNotBlank() }
        }.getOrNull()
    }
}
