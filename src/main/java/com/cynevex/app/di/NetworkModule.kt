/*
 * Builds the app's networking objects by hand: a Gson instance, two OkHttp clients, two Retrofit
 * instances and the service interfaces created from them. The intended chain is a client, then a
 * Retrofit built with that client and the Gson, then a service created from that Retrofit. Which
 * client goes into which Retrofit is left to the caller. Each call builds a fresh object, because
 * nothing is cached here.
 */
package com.cynevex.app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.api.AuthInterceptor
import com.cynevex.app.data.remote.api.NeshanApiService
import com.cynevex.app.presentation.ui.travelstatus.AppConstants

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Gson with default settings is passed to the converter factories, so any setting added here
     * changes parsing for every Retrofit built with this instance.
     */
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    // Provide Neshan OkHttp client (without AuthInterceptor)
    fun provideNeshanOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            // BODY level logs the headers and the full request and response bodies of every call
            // made through this client.
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }.build()
    }

    fun provideMainOkHttpClient(
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            // Interceptors run in the order they are added, so the logger sees the request before
            // authInterceptor runs and sees the response only after authInterceptor has returned
            // it.
            addInterceptor(authInterceptor)
        }.build()
    }

    fun provideMainRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(AppConstants.CYNEVEX_API_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    // Provide Neshan Retrofit
    fun provideNeshanRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(AppConstants.CYNEVEX_API_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    // Provide NeshanApiService
    fun provideNeshanApiService(retrofit: Retrofit): NeshanApiService {
        return retrofit.create(NeshanApiService::class.java)
    }
}
