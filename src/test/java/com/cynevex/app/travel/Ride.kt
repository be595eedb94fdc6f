package com.cynevex.app.travel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.data.preferences.AuthPrefs
import com.cynevex.app.presentation.ui.home.CalculateChainedPriceRequest
import com.cynevex.app.presentation.ui.home.DestinationPoint
import com.cynevex.app.presentation.ui.home.InsertTravelRequest
import com.cynevex.app.presentation.ui.home.RoutePoint
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.neshan.mapsdk.MapView
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.cynevex.app.shown

/**
 * The signed-in user requests a ride through the backend's routes with the request bodies the app
 * sends, the driver accepts it, and the app starts (splash, pending status, travel status).
 */
fun startAcceptedRide(backend: Backend, session: SignedIn, compose: ComposeTestRule): ActivityScenario<MainActivity> {
    val price = userCall(backend, "api/travel/v1/calculate-chained-price",
        CalculateChainedPriceRequest(listOf(RoutePoint(35.7318, 51.4085), RoutePoint(35.7585, 51.4070)))
    ).asJsonObject["price"].asLong
    userCall(backend, "api/travel/v1/insert-travel-by-passenger",
        InsertTravelRequest(35.7318, 51.4085, "کافه نارنج", listOf(DestinationPoint(35.7585, 51.4070, "درمانگاه مهرگان")), price, 3000.0, 6))
    backend.server.driverAccept(session.mobile)
    return ActivityScenario.launch(MainActivity::class.java).also {
        compose.waitUntil(20_000) { compose.shown("سرکار خانم", substring = true) }
    }
}

/** A backend route called with the stored user's token, as the app calls it (POST with a body, else GET); the reply's data. */
fun userCall(backend: Backend, path: String, body: Any? = null): JsonElement {
    val token = runBlocking { AuthPrefs(ApplicationProvider.getApplicationContext()).accessToken.first() }
    val request = Request.Builder().url(backend.server.baseUrl() + path).header("Authorization", "Bearer $token")
    body?.let { request.post(Gson().toJson(it).toRequestBody("application/json".toMediaType())) }
    return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"] }
}

/** Lets the app's clock run a second at a time (its polls wait 5 s) until the condition holds. */
fun ComposeTestRule.waitWhileTimePasses(condition: () -> Boolean) {
    repeat(40) {
        waitForIdle()
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(200)
    }
    throw AssertionError("still not so after 40 s of the app's time")
}

/** The driver's name as the ride shows it: the full name, or the initials of a driver who hides it. */
fun shownDriverName(travel: JsonObject): String {
    val driver = travel.getAsJsonObject("driver_snapshot")
    val first = driver["firstName"].asString
    val last = driver["lastName"].asString
    return if (driver["showFullName"].asBoolean) "$first $last" else "${first[0]}.${last[0]}"
}

/** The card's buttons that show only an icon and no label: the call button, then the chat button. */
fun ComposeTestRule.iconButtons() =
    onAllNodes(hasClickAction() and keyNotDefined(SemanticsProperties.Text) and keyNotDefined(SemanticsProperties.ContentDescription))

/** The Neshan map view of the screen on top. */
fun mapView(view: View): MapView? = when (view) {
    is MapView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
    else -> null
}
