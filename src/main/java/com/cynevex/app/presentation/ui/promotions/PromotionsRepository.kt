/*
 * Passes the discount-code request straight to ApiService and returns the raw Retrofit Response,
 * so callers check the status and body themselves.
 */
package com.cynevex.app.presentation.ui.promotions

import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.promotions.DiscountCodesResponse
import retrofit2.Response

class PromotionsRepository(
    private val apiService: ApiService
) {
    suspend fun getMyDiscountCodes(): Response<DiscountCodesResponse> = apiService.getMyDiscountCodes()
}
