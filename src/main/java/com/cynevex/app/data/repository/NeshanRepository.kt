/*
 * Searches Neshan places near a given point and maps the Retrofit response, or any thrown
 * exception except cancellation, to an ApiResult holding the body or a Persian message for the UI.
 */
package com.cynevex.app.data.repository

import com.cynevex.app.data.remote.api.NeshanApiService
import com.cynevex.app.data.remote.dto.neshan.SearchResponseDto
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class NeshanRepository(
    private val apiService: NeshanApiService
) {
    suspend fun searchPlaces(
        term: String,
        latitude: Double,
        longitude: Double
    ): ApiResult<SearchResponseDto> {
        return try {
            val response = apiService.search(
                apiKey = "YOUR_NESHAN_API_KEY",
                term = term,
                latitude = latitude,
                longitude = longitude
            )
            // A successful status with a null body still becomes an Error with the HTTP code.
            if (response.raw().isSuccessful) {
                response.body()?.let { ApiResult.Success(it) }
                    ?: ApiResult.Error("پاسخ سرور خالی است", response.raw().code)
            } else {
                val code = response.raw().code
                // 404 and 401 get fixed messages; any other status, such as 500, embeds the status
                // text.
                val message = when (response.raw().code) {
                    404 -> "نتیجه\u200cای یافت نشد"
                    401 -> "کلید API نامعتبر است"
                    else -> "خطای سرور: ${response.raw().message}"
                }
                ApiResult.Error(message, code)
            }

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming an Error.
            throw e
        } catch (e: IOException) {
            // Network failures carry no code.
            ApiResult.Error("خطا در اتصال به اینترنت")
        } catch (e: HttpException) {
            ApiResult.Error("مشکل در ارتباط با سرور (${e.code()})")
        } catch (e: Exception) {
            ApiResult.Error("خطای پیش\u200cبینی\u200cنشده: ${e.localizedMessage}")
        }
    }
}
