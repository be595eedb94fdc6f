/*
 * Describes the backend HTTP endpoints as a Retrofit interface covering one-time-code login,
 * profile, app version checks, transactions and payments, discount codes, support tickets, chat
 * and sample messages, points, and travel booking and tracking. Each method is a suspend function,
 * so it must be called from a coroutine, and maps to one URL through its HTTP annotation, with
 * path, query and body parameters filled from its arguments. Every method except getUserPoints
 * returns Response, leaving status checks to the caller.
 */
package com.cynevex.app.data.remote.api

import com.cynevex.app.data.remote.dto.ApiResponse
import com.cynevex.app.data.remote.dto.PagedMessagesData
import com.cynevex.app.data.remote.dto.message.ChatMessageItem
import com.cynevex.app.data.remote.dto.message.PassengerMassageDto
import com.cynevex.app.data.remote.dto.message.SampleMessageItem
import com.cynevex.app.data.remote.dto.message.SentMessageDto
import com.cynevex.app.data.remote.dto.points.PointDataDto
import com.cynevex.app.data.remote.dto.profile.LogoutResponse
import com.cynevex.app.data.remote.dto.promotions.DiscountCodesResponse
import com.cynevex.app.data.remote.dto.ticket.AddTicketRequest
import com.cynevex.app.data.remote.dto.ticket.PagedResponse
import com.cynevex.app.data.remote.dto.ticket.SendMessageResponseDto
import com.cynevex.app.data.remote.dto.ticket.TicketDto
import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto
import com.cynevex.app.data.remote.dto.ticket.UserAnswerTicketRequest
import com.cynevex.app.data.remote.dto.transaction.TransactionResponse
import com.cynevex.app.data.remote.dto.travel.ApplyDiscountCodeRequest
import com.cynevex.app.data.remote.dto.travel.ApplyDiscountCodeResponse
import com.cynevex.app.data.remote.dto.travel.ArrivedPassengerResponse
import com.cynevex.app.data.remote.dto.travel.CancelDiscountCodeResponse
import com.cynevex.app.data.remote.dto.travel.FindActiveTravelResponse
import com.cynevex.app.data.remote.dto.travel.FindPendingTravelResponse
import com.cynevex.app.data.remote.dto.travel.RateTravelRequest
import com.cynevex.app.data.remote.dto.travel.RateTravelResponse
import com.cynevex.app.data.remote.dto.travel.SosResponse
import com.cynevex.app.data.remote.dto.travel.TravelDataDto
import com.cynevex.app.data.remote.dto.version.VersionResponse
import com.cynevex.app.presentation.ui.endoftravel.PointsResponse
import com.cynevex.app.presentation.ui.home.CalculateChainedPriceRequest
import com.cynevex.app.presentation.ui.home.CalculateChainedPriceResponse
import com.cynevex.app.presentation.ui.home.CancelTravelResponse
import com.cynevex.app.presentation.ui.home.InsertTravelRequest
import com.cynevex.app.presentation.ui.home.InsertTravelResponse
import com.cynevex.app.presentation.ui.login.SendOtpRequest
import com.cynevex.app.presentation.ui.login.SendOtpResponse
import com.cynevex.app.presentation.ui.paymentmethods.RequestOnlinePaymentBody
import com.cynevex.app.presentation.ui.paymentmethods.RequestOnlinePaymentResponse
import com.cynevex.app.presentation.ui.paymentmethods.RequestWalletPaymentBody
import com.cynevex.app.presentation.ui.paymentmethods.RequestWalletPaymentResponse
import com.cynevex.app.presentation.ui.paymentmethods.VerifyOnlinePaymentBody
import com.cynevex.app.presentation.ui.paymentmethods.VerifyOnlinePaymentResponse
import com.cynevex.app.presentation.ui.paymentmethods.VerifyWalletPaymentBody
import com.cynevex.app.presentation.ui.paymentmethods.VerifyWalletPaymentResponse
import com.cynevex.app.presentation.ui.profile.GetMyProfileResponse
import com.cynevex.app.presentation.ui.register.EditProfileRequest
import com.cynevex.app.presentation.ui.register.EditProfileResponse
import com.cynevex.app.presentation.ui.sendcode.SubmitOtpRequest
import com.cynevex.app.presentation.ui.sendcode.SubmitOtpResponse
import com.cynevex.app.presentation.ui.trip.DashboardResponse
import com.cynevex.app.presentation.ui.trip.FindAllResponse
import com.cynevex.app.presentation.ui.wallet.RequestUserWalletChargeBody
import com.cynevex.app.presentation.ui.wallet.RequestUserWalletChargeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations; a path with a leading slash resolves
 * against the host root and replaces any path in the base URL, while a path without one resolves
 * relative to the base URL's path.
 */
interface ApiService {

    @POST("/api/user/v1/send-otp")
    suspend fun sendOtp(@Body request: SendOtpRequest): Response<SendOtpResponse>

    @POST("/api/user/v1/submit-otp")
    suspend fun submitOtp(@Body request: SubmitOtpRequest): Response<SubmitOtpResponse>

    @PATCH("/api/user/v1/edit-my-profile")
    suspend fun editProfile(@Body request: EditProfileRequest): Response<EditProfileResponse>

    /**
     * Because the result is wrapped in Response, an HTTP error arrives as a non-successful status
     * rather than an exception, while network failures still throw.
     */
    @POST("/api/user/v1/log-out")
    suspend fun logout(): Response<LogoutResponse>

    @GET("/api/user/v1/get-my-profile")
    suspend fun getMyProfile(): Response<GetMyProfileResponse>


    /**
     * The version code fills the {versioncode} segment and is URL-encoded by Retrofit; the path
     * has no leading slash, so it is resolved under the base URL's path.
     */
    @GET("api/version/v1/get-new-version/passenger/{versioncode}")
    suspend fun getPassengerVersionControl(

        @Path("versioncode") versionCode: String

    ): Response<VersionResponse>



    /**
     * Retrofit drops a query parameter whose value is null, so the default call sends no type
     * parameter at all.
     */
    @GET("/api/transaction/v1/getall-Passenger")
    suspend fun getAllTransactions(

        @Query("type") type: String? = null

    ): Response<TransactionResponse>

    /**
     * The default sends valid=true as a string query value; a caller can pass any other string
     * instead.
     */
    @GET("/api/discount/v1/getMyDiscountCodes")
    suspend fun getMyDiscountCodes(

        @Query("valid") valid: String = "true",

        ): Response<DiscountCodesResponse>

    @POST("/api/transaction/v1/verify-session")
    suspend fun verifyOnlinePayment(@Body body: VerifyOnlinePaymentBody): Response<VerifyOnlinePaymentResponse>


    /**
     * No page or limit is sent, even though the body is parsed as a PagedResponse.
     */
    @GET("/api/ticket/v1/get-my-ticket-list-user-admin")
    suspend fun getMyTickets(

    ): Response<ApiResponse<PagedResponse<TicketDto>>>


    /**
     * The payload type is Any, so the converter picks a generic representation instead of a fixed
     * model.
     */
    @POST("/api/ticket/v1/add-ticket-user-admin")
    suspend fun addTicket(@Body request: AddTicketRequest): Response<ApiResponse<Any>>


    @GET("/api/ticket/v1/get-ticket-messages-user-admin/{Ticket_id}")
    suspend fun getTicketMessages(

        @Path("Ticket_id") ticketId: String

    ): Response<ApiResponse<List<TicketMessageDto>>>

    /**
     * Takes no arguments, so this request passes no travel id.
     */
    @POST("/api/travel/v1/active-sos")
    suspend fun activeSos(): Response<SosResponse>

    @POST("/api/travel/v1/apply-code")
    suspend fun applyDiscountCode(@Body request: ApplyDiscountCodeRequest): Response<ApplyDiscountCodeResponse>

    @POST("api/travel/v1/arrived-passenger")
    suspend fun arrivedPassenger(): Response<ArrivedPassengerResponse>

    @POST("/api/travel/v1/calculate-chained-price")
    suspend fun calculateChainedPrice(
        @Body request: CalculateChainedPriceRequest
    ): Response<CalculateChainedPriceResponse>

    @POST("/api/travel/v1/cancel-code")
    suspend fun cancelDiscountCode(): Response<CancelDiscountCodeResponse>

    @PATCH("/api/travel/v1/cancel-travel-by-user")
    suspend fun cancelTravel(): Response<CancelTravelResponse>

    /**
     * This and the next method hit the same path; the second adds lat and long query parameters,
     * with the lng argument sent under the name long.
     */
    @GET("api/travel/v1/find-active-travel-user")
    suspend fun findActiveTravelUser(): Response<FindActiveTravelResponse>

    @GET("api/travel/v1/find-active-travel-user")
    suspend fun findActiveTravelUserWithLocation(
        @Query("lat") lat: Double,
        @Query("long") lng: Double
    ): Response<FindActiveTravelResponse>

    /**
     * isPaginate defaults to true, so limit and page go out together with is_paginate=true unless
     * the caller overrides it.
     */
    @GET("/api/travel/v1/find-all-by-Passenger")
    suspend fun findAllByPassenger(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("is_paginate") isPaginate: Boolean = true
    ): Response<FindAllResponse>

    @GET("api/travel/v1/find-pending-travel-user")
    suspend fun findPendingTravelUser(): Response<FindPendingTravelResponse>

    /**
     * Returns the whole message list in one response; no paging parameters are sent.
     */
    @GET("/api/message/v1/get-message-passenger")
    suspend fun getAllMessages(): Response<ApiResponse<List<ChatMessageItem>>>

    @GET("/api/travel/v1/dashboard_passenger")
    suspend fun getDashboardPassenger(): Response<DashboardResponse>

    @GET("api/points/v1/get-by-id/{id}")
    suspend fun getPointById(@Path("id") id: String): Response<ApiResponse<PointDataDto>>

    /**
     * The payload nests two generic layers: ApiResponse, then PagedMessagesData, then a plain list
     * of sample messages.
     */
    @GET("/api/sampleMessage/v1/get-messages")
    suspend fun getSampleMessages(): Response<ApiResponse<PagedMessagesData<List<SampleMessageItem>>>>

    @GET("api/travel/v1/find-by-id/{id}")
    suspend fun getTravelById(@Path("id") id: String): Response<ApiResponse<TravelDataDto>>

    /**
     * Returns the body directly instead of Response, so a non-2xx status throws HttpException and
     * an empty body fails instead of returning null.
     */
    @GET("api/points/v1/user-get-all")
    suspend fun getUserPoints(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): PointsResponse

    @POST("/api/travel/v1/insert-travel-by-passenger")
    suspend fun insertTravel(@Body request: InsertTravelRequest): Response<InsertTravelResponse>

    @POST("/api/travel/v1/rate-travel")
    suspend fun rateTravel(@Body request: RateTravelRequest): Response<RateTravelResponse>

    @POST("/api/transaction/v1/request-transactions-user-pay")
    suspend fun requestOnlinePayment(@Body body: RequestOnlinePaymentBody): Response<RequestOnlinePaymentResponse>

    @POST("/api/transaction/v1/request-transactions-user-wallet")
    suspend fun requestUserWalletCharge(
        @Body body: RequestUserWalletChargeBody
    ): Response<RequestUserWalletChargeResponse>

    /**
     * This path and verifyWalletPayment's lack the leading slash used by the other transaction
     * endpoints, so they resolve relative to the base URL's path.
     */
    @POST("api/transaction/v1/request-transactions-user-pay-wallet")
    suspend fun requestWalletPayment(@Body body: RequestWalletPaymentBody): Response<RequestWalletPaymentResponse>

    @POST("/api/message/v1/send-message-passenger")
    suspend fun sendMessage(@Body message: PassengerMassageDto): Response<ApiResponse<SentMessageDto>>

    @PUT("/api/ticket/v1/user-answer-ticket")
    suspend fun userAnswerTicket(
        @Body request: UserAnswerTicketRequest
    ): Response<ApiResponse<SendMessageResponseDto>>

    @POST("api/transaction/v1/verify-session-buy-user-by-wallet")
    suspend fun verifyWalletPayment(@Body body: VerifyWalletPaymentBody): Response<VerifyWalletPaymentResponse>


}
