/*
 * Calls the transaction and wallet-charge endpoints and checks each reply for account ban or exit
 * signals before returning it. A status and message come from the body when HTTP succeeded but the
 * body reports failure, or from the HTTP code and error text otherwise. The pair goes to
 * AccountBanDetector and AccountExitDetector, and a match is pushed into the injected
 * AccountBanManager or AccountExitManager. Callers get the Retrofit response back, which is
 * rebuilt only for a failed charge with a non-blank error body.
 */
package com.cynevex.app.presentation.ui.wallet

import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.transaction.TransactionResponse
import com.cynevex.app.data.repository.extractServerMessage
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.BannedAccount.AccountBanManager
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitManager
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class TransactionRepository(
    private val apiService: ApiService,
    private val accountBanManager: AccountBanManager,
    private val accountExitManager: AccountExitManager
) {

    /**
     * دریافت تراکنش‌های کاربر
     * @param type transaction type filter; null asks for every type
     * @return Response
     */
    suspend fun getTransactions(type: String?): Response<TransactionResponse> {
        val response = apiService.getAllTransactions(type)

        // isSuccessful on the raw OkHttp response means an HTTP code from 200 to 299; any other
        // code takes the error-body path.
        if (response.raw().isSuccessful) {
            // چک کردن پیام‌های ban و exit در body
            val body = response.body()
            // Only a flag equal to false starts the checks, so a successful body, or no body at
            // all, is returned untouched.
            if (body != null && body.success == false) {
                // With HTTP success, the detectors judge the status field in the body, not the
                // HTTP code.
                val statusCode = body.status
                val message = body.message

                // Ban and exit are checked independently, so one response can set both managers.
                if (AccountBanDetector.isAccountBanned(statusCode, message)) {
                    val banMessage = AccountBanDetector.extractBanMessage(message)
                    accountBanManager.setAccountBanned(banMessage)
                }
                
                if (AccountExitDetector.isAccountExited(statusCode, message)) {
                    val exitMessage = AccountExitDetector.extractExitMessage(message)
                    accountExitManager.setAccountExited(exitMessage)
                    return response
                }
            }
        } else {
            // چک کردن errorBody برای پیام‌های ban و exit
            val errorBody = response.errorBody()?.string() ?: ""
            // The message is derived from the error text read just above, where a missing error
            // body became an empty string.
            val message = extractServerMessage(errorBody)
            // Here the HTTP code is the status: a 500 reply passes 500, with the extracted
            // message, to both detectors.
            val statusCode = response.raw().code
            
            // چک کردن اینکه آیا پیام یا status code حاکی از ban=true یا exit=true است
            if (AccountBanDetector.isAccountBanned(statusCode, message)) {
                val banMessage = AccountBanDetector.extractBanMessage(message)
                accountBanManager.setAccountBanned(banMessage)
            }
            
            if (AccountExitDetector.isAccountExited(statusCode, message)) {
                val exitMessage = AccountExitDetector.extractExitMessage(message)
                accountExitManager.setAccountExited(exitMessage)
                return response
            }
        }
        return response
    }

    /**
     * درخواست شارژ کیف پول
     * @param price مبلغ شارژ
     * @return Response حاوی RequestUserWalletChargeResponse
     */
    suspend fun requestWalletCharge(price: Long): Response<RequestUserWalletChargeResponse> {
        // اضافه کردن sourceType=android به body
        val requestBody = RequestUserWalletChargeBody(amount = price, sourceType = "android")
        val result = apiService.requestUserWalletCharge(requestBody)
        val statusCode = result.raw().code

        if (result.raw().isSuccessful) {
            val body = result.body()
            if (body != null && body.success == false) {
                // This endpoint's check uses the body's en_message field as the message.
                val message = body.en_message

                if (AccountBanDetector.isAccountBanned(body.status, message)) {
                    val banMessage = AccountBanDetector.extractBanMessage(message)
                    accountBanManager.setAccountBanned(banMessage)
                }
                
                if (AccountExitDetector.isAccountExited(body.status, message)) {
                    val exitMessage = AccountExitDetector.extractExitMessage(message)
                    accountExitManager.setAccountExited(exitMessage)
                    return result
                }
            }
            return result
        } else {
            // The media type is kept so the rebuilt error body can carry it; a null type leaves
            // the rebuilt body without one.
            val contentType = result.errorBody()?.contentType()
            // string() drains the one-shot OkHttp body, which is why the text is turned back into
            // a new body below.
            val errorBodyString = result.errorBody()?.string() ?: ""
            
            val message = extractServerMessage(errorBodyString)
            
            if (AccountBanDetector.isAccountBanned(statusCode, message)) {
                val banMessage = AccountBanDetector.extractBanMessage(message)
                accountBanManager.setAccountBanned(banMessage)
            }
            
            if (AccountExitDetector.isAccountExited(statusCode, message)) {
                val exitMessage = AccountExitDetector.extractExitMessage(message)
                accountExitManager.setAccountExited(exitMessage)
            }
            
            // در صورت خطا، باید errorBody را به Response specific تبدیل کنیم
            if (errorBodyString.isNotBlank()) {
                val errorResponseBody = errorBodyString.toResponseBody(contentType)
                // The fresh body is paired with the original raw response, so callers see the same
                // HTTP code and can read the error text again.
                return Response.error(errorResponseBody, result.raw())
            }
            
            // A blank or missing error body has nothing to restore, so the original response is
            // returned.
            return result
        }
    }
}
