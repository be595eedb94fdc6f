/*
 * Checks the trip list, trip detail, repeat and promotions screens against the backend stub.
 * finishedTrip builds each trip through the server's own passenger endpoints and the stub's driver
 * steps, so the screens show data the server computed. The tests read the same data back through
 * call and compare it after fa turns its digits into Persian ones. One test checks date conversion
 * without the UI.
 */
package com.cynevex.app.places

import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.icu.util.ULocale
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.data.preferences.AuthPrefs
import com.cynevex.app.presentation.component.convertIsoToPersian
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The trip list, a trip's detail and its repeat, and the promotions. */
@RunWith(AndroidJUnit4::class)
class TripsTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val ui = AppUi(compose)

    /**
     * Reads the stored token on every call, so each request uses the current session.
     */
    private fun call(method: String, path: String, body: String? = null): JsonObject {
        val token = runBlocking { AuthPrefs(ApplicationProvider.getApplicationContext()).accessToken.first() }
        val request = Request.Builder().url(backend.server.baseUrl() + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        // The reply body is parsed as a JSON object whatever the HTTP code.
        OkHttpClient().newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private val cafeAddress = "تهران، یوسف‌آباد، خیابان ابن‌سینا، کوچه نارنج، پلاک ۷"
    private val clinicAddress = "تهران، ونک، خیابان ملاصدرا، نبش کوچه لاله"

    /** A trip from the cafe to the clinic, requested by the user and driven to its end by the stub's driver. */
    private fun finishedTrip(originAddress: String = cafeAddress) {
        val points = """[{"lat":35.7318,"long":51.4085},{"lat":35.7585,"long":51.4070}]"""
        val price = call("POST", "api/travel/v1/calculate-chained-price", """{"points":$points}""")
            .getAsJsonObject("data").get("price").asLong
        // Sends the price the server just calculated for the same two points. The origin address
        // varies so that each trip's row can be told apart.
        call("POST", "api/travel/v1/insert-travel-by-passenger", """{"lat1":35.7318,"long1":51.4085,"address1":"$originAddress",
            "destinations":[{"lat":35.7585,"long":51.4070,"address":"$clinicAddress"}],"price":$price,"distance":3,"time":6}""")
        // Accept, arrive, start and finish, in this order, take the trip to its end as the driver
        // side would.
        with(backend.server) {
            driverAccept(session.mobile); driverArrive(session.mobile); driverStart(session.mobile); driverFinish(session.mobile)
        }
        // OkHttp refuses a POST with no body, so an empty body is sent.
        call("POST", "api/travel/v1/arrived-passenger", "")
    }

    /**
     * Maps ASCII digits to Persian ones by offset from '۰' and leaves other characters as they
     * are, so "3.5" becomes "۳.۵".
     */
    private fun fa(s: String) = s.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")

    @Test
    fun tripListShowsTheServersStatsAndTripsAndScrollingLoadsTheNextPage() {
        (1..21).forEach { finishedTrip("مبدا $it") }
        // Read after all 21 trips exist, so the expected figures are the server's own.
        val stats = call("GET", "api/travel/v1/dashboard_passenger").getAsJsonObject("data").getAsJsonObject("stats")
        ui.openMenu("سفرها")
        ui.waitFor("سفر با ما")
        ui.waitFor(fa(stats.get("totalTrips").asString))
        ui.waitFor(fa(stats.get("totalTime").asString))
        // One decimal with Locale.US keeps '.' as the separator before the digits are converted,
        // so 12.5 becomes "۱۲.۵".
        ui.waitFor(fa(String.format(Locale.US, "%.1f", stats.get("totalDistance").asDouble)))
        ui.waitFor("مبدا ۲۱")
        ui.waitFor("تکمیل شده")
        // Page one holds 20 trips; the oldest comes with page two once the list's end is reached.
        compose.onNode(hasScrollAction()).performScrollToIndex(20)
        // performScrollToIndex fails while index 21 does not exist yet. runCatching turns that
        // failure into another try until the next page has loaded and the oldest trip shows.
        compose.waitUntil(15_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(21) }.isSuccess && ui.shown("مبدا ۱")
        }
    }

    @Test
    fun tripDetailShowsRouteDriverAndPriceAndRepeatFillsInHome() {
        finishedTrip()
        // The stub's record of the trip, which supplies the driver, price and id that the detail
        // must show.
        val trip = backend.server.travel(session.mobile)!!
        // Rated 4 with a good and a bad point: the detail fetches each point by its id.
        val (good, bad) = call("GET", "api/points/v1/user-get-all?page=1&limit=20").getAsJsonObject("data")
            .getAsJsonArray("docs").map { it.asJsonObject }.partition { it.get("positive").asBoolean }.toList().map { it[0] }
        call("POST", "api/travel/v1/rate-travel", """{"travelId":"${trip.get("_id").asString}","rate":4,
            "pointId":["${good.get("_id").asString}","${bad.get("_id").asString}"]}""")
        val driver = trip.getAsJsonObject("driver_snapshot")
        val (first, last) = driver.get("firstName").asString to driver.get("lastName").asString
        // Uses the full name when the driver allows it, otherwise the first and last initials
        // joined by a dot.
        val name = if (trip.getAsJsonObject("driver").get("showfullName").asBoolean) "$first $last" else "${first[0]}.${last[0]}"
        ui.openMenu("سفرها")
        ui.click(cafeAddress)
        ui.waitFor("جزئیات سفر")
        ui.waitFor("سرکار خانم $name")
        // Groups digits with Locale.US commas, then converts them to Persian digits: 125000
        // becomes "۱۲۵,۰۰۰".
        val price = fa(String.format(Locale.US, "%,d", trip.get("price").asLong))
        ui.waitFor("$price تومان")
        ui.waitFor(cafeAddress)
        ui.waitFor(clinicAddress)
        ui.waitFor(good.get("name").asString)
        ui.waitFor(bad.get("name").asString)
        // Home, ready to send the same route: its price is the trip's.
        ui.click("تکرار این سفر")
        ui.waitFor("ارسال درخواست")
        // Home's request, ready to send, should show the same price text.
        ui.waitFor(price)
    }

    @Test
    fun tripDatesReachTheLastDayOfALeapYear() {
        // The first instant must fall on the 30th day of the twelfth month, which only a leap year
        // has, and one day later the year must turn.
        assertEquals("1403/12/30", convertIsoToPersian("2025-03-20T10:00:00Z"))
        assertEquals("1404/01/01", convertIsoToPersian("2025-03-21T10:00:00Z"))
    }

    @Test
    fun aUserWithNoTripsSeesTheEmptyList() {
        ui.openMenu("سفرها")
        ui.waitFor("سفر با ما")
        ui.waitFor("نامشخص")
    }

    @Test
    fun promotionsListTheUsersValidCodesWithTheirPersianExpiryDates() {
        // single fails the test if OFF20 is missing or appears twice among the valid codes.
        val off20 = call("GET", "api/discount/v1/getMyDiscountCodes?valid=true").getAsJsonArray("data")
            .map { it.asJsonObject }.single { it.get("code").asString == "OFF20" }
        ui.openMenu("تخفیف\u200cها")
        ui.waitFor("OFF20")
        ui.waitFor("WELCOME10")
        ui.waitFor("۲۰%")
        // These codes must be left out of the valid list.
        assertFalse(ui.shown("NOWRUZ30") || ui.shown("PAUSED50"))
        // Uses the Persian calendar in the default time zone. MONTH is zero-based, hence the +1,
        // and the parts are not zero-padded, so year 1404, month index 0, day 5 reads "۱۴۰۴/۱/۵".
        val persian = Calendar.getInstance(TimeZone.getDefault(), ULocale("fa_IR@calendar=persian"))
        persian.time = Date.from(Instant.parse(off20.get("expiresAt").asString))
        ui.waitFor(fa("${persian.get(Calendar.YEAR)}/${persian.get(Calendar.MONTH) + 1}/${persian.get(Calendar.DAY_OF_MONTH)}"))
    }
}
