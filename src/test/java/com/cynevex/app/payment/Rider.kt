package com.cynevex.app.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.cynevex.app.Backend
import com.cynevex.app.data.preferences.AuthPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stub.backend.PaymentGateway

/** The signed-in passenger's dealings with the backend replacement that the app itself does not start. */
class Rider(private val backend: Backend, private val mobile: String) {
    private val token by lazy {
        runBlocking { AuthPrefs(ApplicationProvider.getApplicationContext()).accessToken.first() }
    }

    /** Calls the backend with the passenger's token; the reply's JSON. */
    fun call(method: String, path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(backend.server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    fun post(path: String, body: String) = call("POST", path, body)

    fun get(path: String) = call("GET", path)

    /** A travel between two Tehran places that a driver has taken and started: inway and unpaid; returns its price. */
    fun rideInWay(): Long {
        val price = post("api/travel/v1/calculate-chained-price", """{"points":[{"lat":35.7318,"long":51.4085},{"lat":35.7012,"long":51.3925}]}""")
            .getAsJsonObject("data")["price"].asLong
        post("api/travel/v1/insert-travel-by-passenger", """{"lat1":35.7318,"long1":51.4085,"destinations":[{"lat":35.7012,"long":51.3925}],"price":$price}""")
        backend.server.run { driverAccept(mobile); driverArrive(mobile); driverStart(mobile) }
        return price
    }

    /** A wallet charge through the gateway, which answers as told. */
    fun charge(amount: Long, paid: Boolean) {
        val authority = post("api/transaction/v1/request-transactions-user-wallet", """{"amount":$amount}""")
            .getAsJsonObject("message")["authority"].asString
        gateway(paid) { backend.server.gatewayCallback(authority) }
    }

    fun <T> gateway(paid: Boolean, block: () -> T): T {
        val before = backend.server.paymentGateway
        backend.server.paymentGateway = PaymentGateway { paid }
        try {
            return block()
        } finally {
            backend.server.paymentGateway = before
        }
    }

    fun travel(): JsonObject = backend.server.travel(mobile)
}

/** The app's NavController, which navigation hands to the activity's lifecycle as an observer. */
@Suppress("UNCHECKED_CAST")
fun navOf(activity: ComponentActivity): NavController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        .get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>
    for (observer in observers.map { it.key }) for (field in observer.javaClass.declaredFields) {
        val impl = field.apply { isAccessible = true }.get(observer) ?: continue
        if (impl.javaClass.name == "androidx.navigation.internal.NavControllerImpl")
            return impl.javaClass.getDeclaredField("navController").apply { isAccessible = true }.get(impl) as NavController
    }
    error("no NavController observes the activity")
}
