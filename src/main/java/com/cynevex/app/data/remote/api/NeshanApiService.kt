package com.cynevex.app.data.remote.api

import com.cynevex.app.data.remote.dto.neshan.SearchResponseDto
import com.cynevex.app.presentation.ui.addplace.ReverseGeocodeResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface NeshanApiService {
    
    /**
     * apiKey is bound to the name Api-Key, and the coordinates to lat and lng.
     */
    @GET("/v4/reverse")
    suspend fun reverseGeocode(@Header("Api-Key")
    apiKey: String, @Query("lat")
    lat: Double, @Query("lng")
    lng: Double): Response<ReverseGeocodeResponse>
    
    /**
     * term goes out under the name term, together with the lat and lng it is searched around.
     */
    @GET("/v1/search")
    suspend fun search(@Header("Api-Key")
    apiKey: String, @Query("term")
    term: String, @Query("lat")
    latitude: Double, @Query("lng")
    longitude: Double): Response<SearchResponseDto>
}
