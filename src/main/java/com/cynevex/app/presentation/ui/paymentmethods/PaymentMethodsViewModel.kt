/*
 * Drives a payment screen: it loads the user's wallet balance through the profile repository,
 * records which payment method the user picks, and submits that method's payment request through
 * the API service. All screen data lives in one state flow that each method changes only through
 * update and copy. The expected order is loadProfile, then selectMethod, then confirmPayment,
 * which chooses the wallet or online request from the stored selection and reports success only
 * through the caller's callback. Failures become Persian user-facing text, preferring a "message"
 * field from the server's JSON error body over built-in fallbacks.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.presentation.ui.login.UserRepository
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

class PaymentMethodsViewModel(
    private val profileRepository: UserRepository,
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Single mutable source for the screen; callers see only the read-only uiState view, and every
     * change goes through update so coroutines updating different fields do not overwrite each
     * other.
     */
    private val _uiState = MutableStateFlow(PaymentMethodsUiState())
    val uiState: StateFlow<PaymentMethodsUiState> = _uiState.asStateFlow()

    // Reads "message" or, failing that, "en_message" from a JSON error body.
    private fun extractMessageFromJson(raw: String?): String? {
        if (raw.isNullOrBlank()) return null

        // A malformed body makes JSONObject throw, and runCatching turns that into null, so
        // callers fall back to their default text instead of crashing.
        return runCatching {
            val json = JSONObject(raw)
            // optString returns an empty string for a missing key, and ifBlank maps that to null
            // so en_message gets a chance. Example: {"message":" ","en_message":"Not found"}
            // yields "Not found".
            val message = json.optString("message").trim().ifBlank { null }
            // opt with an as? String cast ignores an en_message that is not a string, such as a
            // number.
            val enMessage = (json.opt("en_message") as? String)?.trim()?.ifBlank { null }
            message ?: enMessage
        }.getOrNull()
    }

    private fun extractServerErrorMessage(
        response: Response<*>,
        fallback: String
    ): String {
        // The OkHttp error body can be read only once, so this is the single place it is consumed;
        // a null or unparsable body returns the fallback.
        val fromError = extractMessageFromJson(response.errorBody()?.string())
        if (!fromError.isNullOrBlank()) return fromError

        return fallback
    }

    fun loadProfile(userId: Long) {
        // Resets loading state and clears any earlier selection before the fetch, because the
        // balance that decides wallet eligibility is about to change; the userId argument is
        // stored as requiredAmount.
        _uiState.update {
            it.copy(
                isLoading = true,
                walletErrorMessage = null,
                selectedMethod = null,
                requiredAmount = userId
            )
        }

        viewModelScope.launch {
            try {
                profileRepository.getMyProfile()
                    .onSuccess { response ->
                        val walletBalance = (response.data?.wallet ?: 0).toLong()
                        _uiState.update { state ->
                            state.copy(
                                walletBalance = walletBalance,
                                isLoading = false,
                                walletErrorMessage = null
                            )
                        }
                    }
                    .onFailure { throwable ->
                        val message = throwable.toUserErrorMessage(
                            "خطا در دریافت موجودی شما",
                            "خطا در دریافت موجودی شما"
                        )
                        // On a failed fetch the balance is forced to zero and the selection
                        // dropped, so no choice survives alongside an unknown balance.
                        _uiState.update { state ->
                            state.copy(
                                walletBalance = 0L,
                                isLoading = false,
                                selectedMethod = null,
                                walletErrorMessage = message
                            )
                        }
                    }
            } catch (e: Exception) {
                // Handles exceptions thrown by getMyProfile itself rather than returned inside its
                // result, with the same state and message as onFailure.
                _uiState.update { state ->
                    state.copy(
                        walletBalance = 0L,
                        isLoading = false,
                        selectedMethod = null,
                        walletErrorMessage = e.toUserErrorMessage(
                            "خطا در دریافت موجودی شما",
                            "خطا در دریافت موجودی شما"
                        )
                    )
                }
            }
        }
    }

    fun selectMethod(method: PaymentMethod) {
        val current = _uiState.value
        // Choosing the wallet without enough balance is ignored silently: the state and any
        // previous selection stay as they were, and no error is set.
        if (method == PaymentMethod.WALLET && !current.hasEnoughWalletBalance) {
            return
        }

        // A new choice clears the last payment error so a stale message does not stay on screen.
        _uiState.update { state ->
            state.copy(
                selectedMethod = method,
                paymentError = null
            )
        }
    }

    fun clearPaymentError() {
        _uiState.update { state ->
            state.copy(paymentError = null)
        }
    }

    fun confirmPayment(
        travelId: String,
        onWalletTransactionCreated: (String) -> Unit = {},
        onOnlinePaymentCreated: (paymentId: String, authority: String, paymentUrl: String) -> Unit = { _, _, _ -> }
    ) {
        // Dispatches on the stored selection, so selectMethod must have succeeded first; the else
        // branch makes any other method value a no-op.
        when (_uiState.value.selectedMethod) {
            PaymentMethod.WALLET -> requestWalletPayment(
                travelId = travelId,
                onSuccess = onWalletTransactionCreated
            )

            PaymentMethod.ONLINE -> requestOnlinePayment(
                travelId = travelId,
                onSuccess = onOnlinePaymentCreated
            )

            // With nothing selected, no request is sent and the user is asked to choose a method.
            null -> {
                _uiState.update { state ->
                    state.copy(paymentError = "لطفاً روش پرداخت را انتخاب کنید")
                }
            }

            else -> Unit
        }
    }

    private fun requestOnlinePayment(
        travelId: String,
        onSuccess: (paymentId: String, authority: String, paymentUrl: String) -> Unit = { _, _, _ -> }
    ) {
        // Returns at once while an earlier payment request is still in flight.
        if (_uiState.value.isConfirmingPayment) return

        // A blank travel id is rejected before any network call and without touching the
        // confirming flag.
        if (travelId.isBlank()) {
            _uiState.update {
                it.copy(paymentError = "شناسه سفر معتبر نیست")
            }
            return
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isConfirmingPayment = true,
                    paymentError = null
                )
            }

            try {
                val response = apiService.requestOnlinePayment(
                    RequestOnlinePaymentBody(
                        travelId = travelId,
                        sourceType = "mobile"
                    )
                )
                val payload = response.body()
                // Both the HTTP status and the payload's success flag must hold; a 200 response
                // with success false takes the error path below.
                if (response.isSuccessful && payload?.success == true) {
                    val paymentId = payload.data?.id
                    // The authority comes from message first, then from data; the payment URL is
                    // read only from message.
                    val authority = payload.message?.authority
                        ?: payload.data?.authority
                    val paymentUrl = payload.message?.paymentUrl

                    // The three required fields are checked in order, and only the first missing
                    // one is reported; each check also clears the confirming flag.
                    if (paymentId.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                isConfirmingPayment = false,
                                paymentError = "شناسه تراکنش از سرور دریافت نشد"
                            )
                        }
                        return@launch
                    }

                    if (authority.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                isConfirmingPayment = false,
                                paymentError = "شناسه authority از سرور دریافت نشد"
                            )
                        }
                        return@launch
                    }

                    if (paymentUrl.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                isConfirmingPayment = false,
                                paymentError = "لینک درگاه پرداخت از سرور دریافت نشد"
                            )
                        }
                        return@launch
                    }

                    // State is reset before the callback runs, so the screen leaves the confirming
                    // state even if the callback navigates away.
                    _uiState.update { state ->
                        state.copy(
                            isConfirmingPayment = false,
                            paymentError = null
                        )
                    }
                    onSuccess(paymentId, authority, paymentUrl)
                    return@launch
                }

                // For non-2xx responses Retrofit's body() is null, so the fallback becomes the
                // fixed text and any server text must come from the error body. Example: a 400
                // with {"message":"X"} shows "X".
                val fallbackMessage = payload?.enMessage
                    ?: "خطا در ایجاد درخواست پرداخت آنلاین"
                val message = extractServerErrorMessage(response, fallbackMessage)
                _uiState.update {
                    it.copy(
                        isConfirmingPayment = false,
                        paymentError = message
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isConfirmingPayment = false,
                        paymentError = e.toUserErrorMessage(
                            "خطای شبکه؛ لطفاً مجدد تلاش کنید",
                            "خطا در ایجاد پرداخت آنلاین؛ لطفاً مجدد تلاش کنید"
                        )
                    )
                }
            }
        }
    }

    private fun requestWalletPayment(
        travelId: String,
        onSuccess: (String) -> Unit = {}
    ) {
        // Same in-flight guard and travel-id check as the online request.
        if (_uiState.value.isConfirmingPayment) return

        if (travelId.isBlank()) {
            _uiState.update {
                it.copy(paymentError = "شناسه سفر معتبر نیست")
            }
            return
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isConfirmingPayment = true,
                    paymentError = null
                )
            }

            try {
                val response = apiService.requestWalletPayment(
                    RequestWalletPaymentBody(travelId = travelId)
                )
                val payload = response.body()
                if (response.isSuccessful && payload?.success == true) {
                    // Success requires a non-blank transaction id nested under data.transaction;
                    // its id alone goes to the callback.
                    val transactionId = payload.data?.transaction?.id
                    if (transactionId.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                isConfirmingPayment = false,
                                paymentError = "شناسه تراکنش از سرور دریافت نشد"
                            )
                        }
                        return@launch
                    }

                    _uiState.update { state ->
                        state.copy(
                            isConfirmingPayment = false,
                            paymentError = null
                        )
                    }
                    onSuccess(transactionId)
                    return@launch
                }

                // Unlike the online path, where message is an object, here the payload's message
                // string is tried first, then enMessage, then the fixed text, all before any
                // error-body text.
                val fallbackMessage = payload?.message
                    ?: payload?.enMessage
                    ?: "خطا در ایجاد تراکنش کیف پول"
                val message = extractServerErrorMessage(
                    response = response,
                    fallback = fallbackMessage
                )
                _uiState.update {
                    it.copy(
                        isConfirmingPayment = false,
                        paymentError = message
                    )
                }
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isConfirmingPayment = false,
                        paymentError = e.toUserErrorMessage(
                            "خطای شبکه؛ لطفاً مجدد تلاش کنید",
                            "خطا در پرداخت؛ لطفاً مجدد تلاش کنید"
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps failures to text: any IOException, which includes the three network cases listed above
     * it, gets the network text; an HttpException tries its response's error body; anything else
     * uses its own message when usable.
     */
    private fun Throwable?.toUserErrorMessage(
        networkFallback: String,
        genericFallback: String
    ): String {
        return when (this) {
            is UnknownHostException -> networkFallback
            is SocketTimeoutException -> networkFallback
            is ConnectException -> networkFallback
            is IOException -> networkFallback
            is HttpException -> {
                // A missing response on the HttpException falls back to the generic text.
                response()?.let { extractServerErrorMessage(it, genericFallback) } ?: genericFallback
            }
            else -> {
                // A message that is blank or ends with "Exception", such as
                // "java.lang.IllegalStateException", is treated as unusable; a null receiver also
                // gives the generic text.
                val candidate = this?.message
                    ?.trim()
                    ?.takeUnless { it.isBlank() || it.endsWith("Exception", ignoreCase = true) }
                candidate ?: genericFallback
            }
        }
    }
}
