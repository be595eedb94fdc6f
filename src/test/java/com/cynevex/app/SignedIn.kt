package com.cynevex.app

import androidx.test.core.app.ApplicationProvider
import com.cynevex.app.data.preferences.AuthPrefs
import com.cynevex.app.data.preferences.UserPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicInteger

/**
 * A user who logged in with the OTP the backend replacement sent (through its own routes, as the
 * app does), registered and, with accepted = true, was accepted by the operator. Their tokens are
 * stored where the app keeps them before MainActivity starts. Give it order 1, after Backend.
 * With signedIn = false it only clears the stored tokens.
 */
class SignedIn(
    private val backend: Backend,
    private val accepted: Boolean = true,
    private val signedIn: Boolean = true,
) : ExternalResource() {
    val mobile = "0912" + (1000000 + counter.incrementAndGet() * 7919 % 9000000).toString().padStart(7, '0')

    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val authPrefs = AuthPrefs(context)
        runBlocking {
            authPrefs.clearTokens()
            UserPrefs(context).clearAll()
        }
        if (!signedIn) return
        post("api/user/v1/send-otp", """{"mobile":"$mobile"}""", null)
        val tokens = post(
            "api/user/v1/submit-otp", """{"mobile":"$mobile","sentCode":"${backend.server.lastOtp(mobile)}"}""", null
        ).getAsJsonObject("data").getAsJsonObject("tokens")
        val access = tokens.get("accessToken").asString
        post("api/user/v1/edit-my-profile", """{"firstName":"Sara","lastName":"Test","birth_date":"1990-01-01"}""", access, "PATCH")
        if (accepted) backend.server.acceptProfile(mobile)
        runBlocking {
            authPrefs.saveTokens(access, tokens.get("refreshToken").asString)
            UserPrefs(context).saveUserPhone(mobile)
        }
    }

    private fun post(path: String, body: String, token: String?, method: String = "POST"): JsonObject {
        val request = Request.Builder().url(backend.server.baseUrl() + path)
            .method(method, body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    companion object {
        private val counter = AtomicInteger()
    }
}
