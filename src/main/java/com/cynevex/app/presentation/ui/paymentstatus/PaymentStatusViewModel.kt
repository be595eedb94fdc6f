/*
 * Verifies a returned payment, either from the wallet or through an online gateway, and publishes
 * progress and outcome through one state flow. verifyPayment checks its input, sets VERIFYING,
 * then hands off to the wallet or online verification call. Each call turns the HTTP response or a
 * thrown exception into SUCCESS or FAILED with a message. A successful wallet payment then loads
 * the wallet balance from the profile repository, which ends by setting isLoading to false and
 * filling walletBalance or errorMessage. User-facing error text comes from the server's JSON error
 * body when it has one, otherwise from the exception type or a fixed fallback.
 */
package com.cynevex.app.presentation.ui.paymentstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.presentation.ui.login.UserRepository
import com.cynevex.app.presentation.ui.paymentmethods.VerifyOnlinePaymentBody
import com.cynevex.app.presentation.ui.paymentmethods.VerifyWalletPaymentBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PaymentStatusViewModel(
    private val apiService: ApiService,
    private val profileRepository: UserRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields a step does not name keep their
     * previous values; for example, a failed online check leaves walletBalance untouched.
     */
    private val _uiState = MutableStateFlow(PaymentStatusUiState())
    val uiState: StateFlow<PaymentStatusUiState> = _uiState.asStateFlow()


    /**
     * errorBody().string() consumes the body stream, so this can read a given response's error
     * body only once.
     */
    private fun extractServerErrorMessage(
        response: Response<*>,
        fallbackMessage: String
    ): String {
        val rawJson = response.errorBody()?.string()

        return extractMessageFromJson(rawJson)
            ?: fallbackMessage
    }

    /**
     * Prefers a non-blank "message" and uses "en_message" only when it is a JSON string. For
     * example, {"message":" ","en_message":"x"} yields "x". A missing "message" reads as "" and
     * falls through. Malformed JSON is caught by runCatching and returns null, so the caller uses
     * its fallback.
     */
    private fun extractMessageFromJson(rawJson: String?): String? {
        if (rawJson.isNullOrBlank()) return null

        return runCatching {
            val json = JSONObject(rawJson)

            json.optString("message")
                .trim()
                .takeIf { it.isNotBlank() }
                ?: json.opt("en_message")
                    .let { enMessage -> enMessage as? String }
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    /**
     * Sets isLoading and clears the old error before reloading; loadWalletBalance sets isLoading
     * back to false on all of its paths.
     */
    fun retryLoadWalletBalance() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            loadWalletBalance()
        }
    }

    fun verifyPayment(
        method: PaymentStatusMethod,
        transactionId: String,
        authority: String?
    ) {
        // A blank transaction id fails at once, with no coroutine or network call. This path sets
        // message but leaves any earlier successMessage as it was.
        if (transactionId.isBlank()) {
            _uiState.update {
                it.copy(
                    status = PaymentStatus.FAILED,
                    method = method,
                    message = "شناسه تراکنش معتبر نیست"
                )
            }
            return
        }

        viewModelScope.launch {
            // Clears both message fields so a result from an earlier attempt is not shown while
            // verification runs.
            _uiState.update {
                it.copy(
                    status = PaymentStatus.VERIFYING,
                    method = method,
                    successMessage = null,
                    message = null
                )
            }

            when (method) {
                PaymentStatusMethod.WALLET -> {
                    verifyWalletPayment(transactionId)
                }

                PaymentStatusMethod.ONLINE -> {
                    // Online verification needs the gateway authority; without it the state
                    // becomes FAILED without calling the server.
                    if (authority.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                status = PaymentStatus.FAILED,
                                message = "اطلاعات برگشتی از درگاه کامل نیست"
                            )
                        }
                    } else {
                        verifyOnlinePayment(transactionId, authority)
                    }
                }
            }
        }
    }

    private suspend fun verifyOnlinePayment(
        transactionId: String,
        authority: String
    ) {
        try {
            val response = apiService.verifyOnlinePayment(
                VerifyOnlinePaymentBody(
                    transactionId = transactionId,
                    authority = authority
                )
            )

            val body = response.body()

            // Success needs both an HTTP 2xx and body.success == true. A 2xx with success false
            // goes to the else branch, where errorBody() is null, so the message comes from
            // body.message or the fixed fallback.
            if (response.isSuccessful && body?.success == true) {
                // A missing enMessage gives a null status and travelPaid false, which ends in
                // FAILED.
                val status = body.enMessage?.status
                val travelPaid = body.enMessage?.travelPaid == true

                // An accepted status or a paid trip both count as a confirmed payment
                if (status == "accepted" || travelPaid) {
                    _uiState.update {
                        it.copy(
                            status = PaymentStatus.SUCCESS,
                            successMessage = body.message ?: "پرداخت آنلاین با موفقیت انجام شد",
                            message = null
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            status = PaymentStatus.FAILED,
                            message = "پرداخت شما تایید نشد"
                        )
                    }
                }
            } else {
                // The fallback is worked out before the error body is read, so the server's JSON
                // message wins over body.message when both exist.
                val errorMessage = extractServerErrorMessage(
                    response = response,
                    fallbackMessage = body?.message ?: "پرداخت شما ناموفق بود"
                )
                _uiState.update {
                    it.copy(
                        status = PaymentStatus.FAILED,
                        message = errorMessage
                    )
                }
            }
        } catch (e: Exception) {
            // Catches every exception from the call, including HttpException, whose error body
            // toUserErrorMessage still tries to read.
            _uiState.update {
                it.copy(
                    status = PaymentStatus.FAILED,
                    message = e.toUserErrorMessage(
                        networkDescription = "خطای شبکه؛ لطفاً مجدد تلاش کنید",
                        fallbackDescription = "خطا در بررسی پرداخت آنلاین"
                    )
                )
            }
        }
    }

    private suspend fun verifyWalletPayment(
        transactionId: String
    ) {
        try {
            val response = apiService.verifyWalletPayment(
                VerifyWalletPaymentBody(transactionId = transactionId)
            )

            val body = response.body()

            if (response.isSuccessful && body?.success == true) {
                // isLoading is set to true and walletBalance to null before the balance request,
                // so the screen never shows a stale balance next to the new success.
                _uiState.update {
                    it.copy(
                        status = PaymentStatus.SUCCESS,
                        method = PaymentStatusMethod.WALLET,
                        successMessage = body.message ?: "پرداخت از کیف پول با موفقیت انجام شد",
                        message = null,
                        isLoading = true,
                        walletBalance = null,
                        errorMessage = null
                    )
                }

                // Runs in the same coroutine after the SUCCESS update, so the balance always
                // arrives after the success state is published.
                loadWalletBalance()
            } else {
                val errorMessage = extractServerErrorMessage(
                    response = response,
                    fallbackMessage = body?.message ?: "پرداخت شما ناموفق بود"
                )
                // isLoading is reset so a spinner left from an earlier retry stops on failure.
                _uiState.update {
                    it.copy(
                        status = PaymentStatus.FAILED,
                        message = errorMessage,
                        isLoading = false
                    )
                }
            }
        } catch (e: Exception) {
            _uiState.update {
                it.copy(
                    status = PaymentStatus.FAILED,
                    message = e.toUserErrorMessage(
                        networkDescription = "خطای شبکه؛ لطفاً مجدد تلاش کنید",
                        fallbackDescription = "خطا در بررسی پرداخت"
                    ),
                    isLoading = false
                )
            }
        }
    }

    /**
     * Both Result failures and thrown exceptions end with isLoading false and an errorMessage;
     * status and method are never changed here.
     */
    private suspend fun loadWalletBalance() {
        try {
            val result = profileRepository.getMyProfile()

            result.fold(
                onSuccess = { profileResponse ->
                    val wallet =
                        profileResponse.data?.wallet

                    _uiState.update {
                        // The wallet value is parsed through its string form. A whole number such
                        // as 1500 gives 1500L, while a missing wallet or text such as "1500.0"
                        // gives 0L.
                        it.copy(
                            isLoading = false,
                            walletBalance =
                                wallet?.toString()?.toLongOrNull() ?: 0L,
                            errorMessage = null
                        )
                    }
                },
                onFailure = { error ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = error.toUserErrorMessage(
                                networkDescription =
                                    "خطا در دریافت موجودی کیف پول",
                                fallbackDescription =
                                    "خطا در دریافت موجودی کیف پول"
                            )
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Covers exceptions thrown by getMyProfile itself rather than returned inside its
            // Result.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = e.toUserErrorMessage(
                        networkDescription = "خطا در دریافت موجودی کیف پول",
                        fallbackDescription = "خطا در دریافت موجودی کیف پول"
                    )
                )
            }
        }
    }

    /**
     * The three named network exceptions are IOException subtypes, and all IOExceptions map to
     * networkDescription. HttpException is not an IOException, so it reaches its own branch, which
     * reuses the server's JSON message from the attached response when there is one.
     */
    private fun Throwable?.toUserErrorMessage(
        networkDescription: String,
        fallbackDescription: String
    ): String {
        return when (this) {
            is UnknownHostException,
            is SocketTimeoutException,
            is ConnectException -> networkDescription

            is IOException -> networkDescription

            is HttpException -> {
                val response = response()

                if (response != null) {
                    extractServerErrorMessage(
                        response = response,
                        fallbackMessage = fallbackDescription
                    )
                } else {
                    fallbackDescription
                }
            }

            else -> {
                // Handles a null receiver and all other types. A blank message, or one ending in
                // "Exception" such as "java.lang.IllegalStateException", is replaced by
                // fallbackDescription; any other text is shown as it is.
                val message = this?.message?.trim()

                if (
                    message.isNullOrBlank() ||
                    message.endsWith("Exception", ignoreCase = true)
                ) {
                    fallbackDescription
                } else {
                    message
                }
            }
        }
    }
}
