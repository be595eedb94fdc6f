/*
 * Each test starts a ride the driver already accepted through startAcceptedRide, then moves the
 * ride on with backend.server calls (move, arrive, start, finish, cancel, accept). It waits with
 * waitWhileTimePasses, which advances the main looper a second at a time so the screen's polls
 * reach the server. The checks read the compose tree, the map's markers, Robolectric's record of
 * started activities and services, or the server's travel record. travel() fetches that record
 * again on each call, so wait conditions see the updates.
 */
package com.cynevex.app.travel

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.SignedIn
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.service.SosLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.cynevex.app.shown

/** The travel status screen during a ride the driver accepted, and its cancel by the driver. */
@RunWith(AndroidJUnit4::class)
class TravelStatusTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /**
     * A getter, so backend.server is read again on each use rather than captured once.
     */
    private val server get() = backend.server
    private fun travel() = server.travel(session.mobile)

    @Test
    fun showsTheDriverAndTheCarAndMovesTheDriversMarker() {
        val scenario = startAcceptedRide(backend, session, compose)
        val car = travel().getAsJsonObject("car_snapshot")
        // The driver line shows a fixed prefix before the name, formatted as shownDriverName gives
        // it.
        compose.onNodeWithText("سرکار خانم " + shownDriverName(travel()), substring = true).assertExists()
        compose.onNodeWithText("${car["car_model"].asString} ${car["car_color"].asString}").assertExists()
        // Each part of the plate is its own text node, so each is checked separately.
        for (part in listOf("car_code_1", "car_code_2", "car_code_3", "car_code")) compose.onNodeWithText(car[part].asString).assertExists()

        // Waits for a marker at exactly 35.74, 51.408: the comparison uses exact doubles, so the
        // marker must carry the moved position unchanged.
        server.driverMove(session.mobile, 35.7400, 51.4080)
        lateinit var map: org.neshan.mapsdk.MapView
        // onActivity runs on the main thread with the live activity, and the map is found by
        // walking its decor view.
        scenario.onActivity { map = mapView(it.window.decorView)!! }
        compose.waitWhileTimePasses { map.markers.any { it.latLng.latitude == 35.74 && it.latLng.longitude == 51.408 } }
        // Three markers in all once the driver has moved; the ride from startAcceptedRide has one
        // origin and one destination.
        assertEquals(3, map.markers.size)
    }

    @Test
    fun arrivalCardAppearsAndThePassengersConfirmationReachesTheServer() {
        startAcceptedRide(backend, session, compose)
        server.driverArrive(session.mobile)
        compose.waitWhileTimePasses { compose.shown("محمل شما رسید!") }
        // Start and finish are sent back to back, with no wait in between, before the confirm
        // button is expected.
        server.driverStart(session.mobile)
        server.driverFinish(session.mobile)
        compose.waitWhileTimePasses { compose.shown("تاکسی رسید، قصد حرکت دارم") }
        compose.onNodeWithText("شما به مقصد رسیدید!").assertExists()
        compose.onNodeWithText("تاکسی رسید، قصد حرکت دارم").performClick()
        // The confirmation counts only when the server's status becomes "arrived".
        compose.waitWhileTimePasses { travel()["status"].asString == "arrived" }
    }

    @Test
    fun callButtonDialsTheDriversNumber() {
        startAcceptedRide(backend, session, compose)
        // The first icon-only button is the call button.
        compose.iconButtons()[0].performClick()
        // Robolectric records the started intent instead of opening a dialer, so the intent can be
        // inspected here.
        val dial = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The intent's data must be "tel:" followed by the mobile in the server's driver snapshot.
        assertEquals("tel:" + travel().getAsJsonObject("driver_snapshot")["mobile"].asString, dial.dataString)
    }

    @Test
    fun confirmedSosIsRecordedOnTheServerAndStartsTheLocationService() {
        startAcceptedRide(backend, session, compose)
        server.driverArrive(session.mobile)
        server.driverStart(session.mobile)
        // Waits for the in-trip screen, shown once the driver has arrived and started.
        compose.waitWhileTimePasses { compose.shown("تسویه و پایان سفر") }
        // The SOS button (its label is a hidden string): the clickable with no role beside the driver's name.
        compose.onNode(hasClickAction() and keyNotDefined(SemanticsProperties.Role) and hasAnySibling(hasText("سرکار خانم", substring = true)))
            .performClick()
        // Confirms in the dialog through its button that contains "SOS".
        compose.onNode(hasClickAction() and hasText("SOS", substring = true)).performClick()
        compose.waitWhileTimePasses { travel()["SOSflag"].asBoolean }
        compose.onNodeWithText("از این لحظه موقعیت مکانی شما با ادمین رد و بدل خواهد شد.").assertExists()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedService
        // The screen must start SosLocationService with its start action once the server has
        // recorded the SOS.
        assertEquals(SosLocationService::class.java.name, started.component!!.className)
        assertEquals(SosLocationService.ACTION_START, started.action)
        // Run as Android would run it: injected by Hilt and in the foreground with its notification.
        // Its location comes from Play services' fused provider, which this host lacks, so it posts none.
        val service = Robolectric.buildService(SosLocationService::class.java, started).create().startCommand(0, 1)
        // A non-null apiService shows that injection ran during create.
        assertNotNull(service.get().apiService)
        // startCommand has put the service in the foreground, so Robolectric holds its
        // notification.
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        service.destroy()
    }

    @Test
    fun knownDiscountCodeLowersThePriceAndUnknownShowsTheServersError() {
        startAcceptedRide(backend, session, compose)
        server.driverArrive(session.mobile)
        server.driverStart(session.mobile)
        compose.waitWhileTimePasses { compose.shown("اعمال") }
        // An unknown code is sent as it is, and the server's own refusal text has to be shown.
        compose.onNode(hasSetTextAction()).performTextInput("NOPE")
        compose.onNodeWithText("اعمال").performClick()
        compose.waitWhileTimePasses { compose.shown("کد تخفیف معتبر نیست") }

        // Replacement, not input, so the field holds only OFF20 and not NOPE followed by it.
        compose.onNode(hasSetTextAction()).performTextReplacement("OFF20")
        compose.onNodeWithText("اعمال").performClick()
        val price = travel()["price"].asLong
        // The expected figure is the server price less 20% rounded: a price of 12,345 gives 12,345
        // − round(2,469.0) = 9,876, shown in the app's Persian price format.
        compose.waitWhileTimePasses { compose.shown((price - Math.round(price * 0.2)).toPersianPrice) }
        // The same button then removes the code, on the server too, and the full price returns.
        compose.onNodeWithText("حذف").performClick()
        // Removal must clear the discount on the server as well, and the apply label must return.
        compose.waitWhileTimePasses { travel()["discount"].isJsonNull && compose.shown("اعمال") }
        // The discounted figure must be gone from the screen.
        assertFalse(compose.shown((price - Math.round(price * 0.2)).toPersianPrice))
    }

    @Test
    fun backFromTheRideStaysOnTheWaitingScreenWithItsAcceptedNotice() {
        // Presses back as soon as the ride screen has shown.
        startAcceptedRide(backend, session, compose).onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitWhileTimePasses { compose.shown("سفر شما توسط راهپو پذیرفته شد!") }
        // Lets three seconds of the app's time pass, idling compose after each one, so the waiting
        // screen is checked after it had time to change again.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); compose.waitForIdle() }
        compose.onNodeWithText("سفر شما توسط راهپو پذیرفته شد!").assertExists()
        assertFalse(compose.shown("سرکار خانم", substring = true))
    }

    @Test
    fun driverCancelKeepsItsNoticeThenSearchesForTheNewRequestWhoseDriverTheRideShows() {
        startAcceptedRide(backend, session, compose)
        // Captures the first driver's name before the cancel, to compare it with the driver who
        // accepts next.
        val first = shownDriverName(travel())
        server.driverCancel(session.mobile)
        compose.waitWhileTimePasses { compose.shown("راننده سفر را لغو کرد") }
        // The notice waits on the screen's own clock for 10 s before the waiting screen opens.
        compose.mainClock.advanceTimeBy(9_000)
        compose.onNodeWithText("راننده سفر را لغو کرد").assertExists()
        // The remaining second reaches the notice's 10 s.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitWhileTimePasses { compose.shown("در حال جستجوی راهپو") }
        // A second accept on the server serves the new request, and the ride must then show that
        // driver, whose name differs from the first.
        server.driverAccept(session.mobile)
        compose.waitWhileTimePasses { compose.shown("سرکار خانم " + shownDriverName(travel()), substring = true) }
        assertNotEquals(first, shownDriverName(travel()))
    }
}
