/*
 * Backs the wallet screen with state flows for the balance, the transaction list and a charge
 * request. On creation it loads the transactions with the default filter and then the profile
 * balance; the refresh and retry methods re-run those loaders with the stored filter. A charge
 * request checks the amount, calls the repository and publishes either a payment URL or an error
 * message. The UI is expected to reset those two one-shot values with clearPaymentUrl and
 * clearChargeError once it has handled them.
 */
package com.cynevex.app.presentation.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynevex.app.data.remote.dto.transaction.TransactionDto
import com.cynevex.app.presentation.ui.login.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

class WalletViewModel(
    private val transactionRepository: TransactionRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Holds the same list as a Success state; it is emptied whenever loading fails or throws.
     */
    private val _transactions = MutableStateFlow<List<TransactionDto>>(emptyList())
    val transactions: StateFlow<List<TransactionDto>> =
        _transactions.asStateFlow()

    private val _transactionState = MutableStateFlow<TransactionListState>(TransactionListState.Loading)
    val transactionState: StateFlow<TransactionListState> =
        _transactionState.asStateFlow()

    private val _walletBalance = MutableStateFlow(0L)
    val walletBalance: StateFlow<Long> =
        _walletBalance.asStateFlow()

    private val _balanceState = MutableStateFlow<WalletBalanceState>(WalletBalanceState.Loading)
    val balanceState: StateFlow<WalletBalanceState> =
        _balanceState.asStateFlow()

    private val _chargeLoading = MutableStateFlow(false)
    val chargeLoading: StateFlow<Boolean> =
        _chargeLoading.asStateFlow()

    private val _paymentUrl = MutableStateFlow<String?>(null)
    val paymentUrl: StateFlow<String?> =
        _paymentUrl.asStateFlow()

    private val _chargeError = MutableStateFlow<String?>(null)
    val chargeError: StateFlow<String?> =
        _chargeError.asStateFlow()

    /**
     * The default label matches no case in loadTransactions, so its else branch passes a null type
     * and all transactions are fetched; refresh and retry reuse whatever label is stored here.
     */
    private val _selectedFilter = MutableStateFlow("همه")
    val selectedFilter: StateFlow<String> =
        _selectedFilter.asStateFlow()

    /**
     * Each call launches its own coroutine, so the two results can arrive in either order.
     */
    init {
        loadTransactions("همه")
        loadProfile()
    }

    /**
     * Returns the "message" field of a JSON error body, falling back to "en_message". It returns
     * null when the body is missing, unreadable or not JSON, or when both fields are blank;
     * optString gives an empty string for a missing key, and the blank checks catch that.
     */
    private fun extractServerErrorMessage(response: Response<*>): String? {
        val errorBodyText = try {
            response.errorBody()?.string()
        } catch (_: Exception) {
            null
        }

        if (!errorBodyText.isNullOrBlank()) {
            try {
                val json = JSONObject(errorBodyText)
                val messageFa = json.optString("message")
                val messageEn = json.optString("en_message")
                if (!messageFa.isNullOrBlank()) return messageFa
                if (!messageEn.isNullOrBlank()) return messageEn
            } catch (_: Exception) { }
        }

        return null
    }

    fun clearChargeError() {
        _chargeError.value = null
    }

    fun clearPaymentUrl() {
        _paymentUrl.value = null
    }

    /**
     * On success the wallet value becomes a Long, and a missing profile, data or wallet gives
     * Success(0). On failure only the balance state changes, so walletBalance keeps its last good
     * value.
     */
    fun loadProfile() {
        viewModelScope.launch {
            _balanceState.value = WalletBalanceState.Loading
            val result = userRepository.getMyProfile()

            if (result.isSuccess) {
                val wallet = result.getOrThrow()
                    .data
                    ?.wallet
                    ?.toLong()
                    ?: 0L

                _walletBalance.value = wallet
                _balanceState.value = WalletBalanceState.Success(wallet)
            }

            // A Result is either a success or a failure, so only one of the two branches runs.
            result.exceptionOrNull()?.let { error ->
                _balanceState.value = WalletBalanceState.Error(
                    error.message ?: "خطا در دریافت موجودی کیف پول"
                )
            }
        }
    }

    fun loadTransactions(filter: String) {
        // The filter is stored before the coroutine starts, so a refresh made while a request is
        // pending uses the new label.
        _selectedFilter.value = filter

        // Maps the displayed filter label to the API's transaction type; null means all types
        val type = when (filter) {
            "شارژ کیف پول" -> "wallet"
            "پرداخت با کیف پول" -> "pay_by_wallet"
            "پرداخت آنلاین" -> "pay"
            else -> null
        }

        viewModelScope.launch {
            _transactionState.value = TransactionListState.Loading
            try {
                val response = transactionRepository.getTransactions(type)

                if (response.isSuccessful) {
                    // A null body or a missing docs list counts as an empty list and gives Empty
                    // rather than Error.
                    val list = response.body()?.data?.docs ?: emptyList()
                    _transactions.value = list
                    _transactionState.value =
                        if (list.isEmpty()) TransactionListState.Empty
                        else TransactionListState.Success(list)
                } else {
                    _transactions.value = emptyList()
                    _transactionState.value =
                        TransactionListState.Error("خطا در دریافت تراکنش\u200cها")
                }

            } catch (e: Exception) {
                // Any thrown exception, such as a network failure, clears the list and reports a
                // connection error.
                _transactions.value = emptyList()
                _transactionState.value =
                    TransactionListState.Error("اتصال برقرار نشد، دوباره تلاش کنید")
            }
        }
    }

    fun refreshWalletScreen() {
        loadProfile()
        loadTransactions(_selectedFilter.value)
    }

    fun requestWalletCharge(amount: Long) {
        // An amount of zero or less sets an error at once, with no request and no change to
        // chargeLoading.
        if (amount <= 0L) {
            _chargeError.value = "مبلغ وارد شده معتبر نیست"
            return
        }

        viewModelScope.launch {
            _chargeLoading.value = true
            // Clearing the old error and URL first keeps a previous result from showing during the
            // new request.
            _chargeError.value = null
            _paymentUrl.value = null

            try {
                val response = transactionRepository.requestWalletCharge(amount)

                // Both the HTTP status and the body's success flag must hold. If paymentUrl is
                // null in a successful body, the URL stays null and no error is set.
                if (response.isSuccessful && response.body()?.success == true) {
                    _paymentUrl.value = response.body()?.message?.paymentUrl
                } else {
                    _chargeError.value =
                        extractServerErrorMessage(response)
                            ?: "خطا در ایجاد درخواست پرداخت"
                }
            } catch (e: Exception) {
                _chargeError.value =
                    "خطا در ارتباط، لطفا مجدد تلاش کنید"
            } finally {
                // Runs on every path, including exceptions, so the loading flag is always reset.
                _chargeLoading.value = false
            }
        }
    }

    fun retryLoadProfile() {
        loadProfile()
    }

    fun retryLoadTransactions() {
        // Reuses the stored filter, so the retry repeats the last request type.
        loadTransactions(_selectedFilter.value)
    }
}
