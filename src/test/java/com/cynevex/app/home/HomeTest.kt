/*
 * Drives home for a signed-in, accepted user against the backend replacement. The user picks an
 * origin and destinations on the map or by search, sees the server's price, sends the request and
 * waits for a driver. The rules run in order: Backend sets the base URL, SignedIn stores the
 * tokens, then MainActivity launches. The helpers stack: home() passes the location prompt, pick()
 * moves the real MapView and confirms, and request() chains them into a pending travel. Assertions
 * read the server's own record of the travel through travel(), and server-side changes reach the
 * screen through nextPoll().
 */
package com.cynevex.app.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.presentation.component.toPersianPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.cynevex.app.shown

/** Home (origin, destinations, search, price), the request, the wait for a driver and its cancel. */
@RunWith(AndroidJUnit4::class)
class HomeTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Fixed points for pick(). Picking naranj twice makes the destination equal the origin.
     */
    private val naranj = LatLng(35.7318, 51.4085)
    private val aramis = LatLng(35.761, 51.4098)

    /**
     * Matches by substring, so a label inside a longer text, such as a price with its currency,
     * still counts.
     */
    private fun shown(text: String) = compose.shown(text, substring = true)

    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }

    /** A button with a label, or one with an icon only: the confirm buttons' labels are hidden strings. */
    private fun button(labelled: Boolean) = SemanticsMatcher("button, labelled=$labelled") {
        // A node counts only if its role is Button and it has text exactly when labelled is true.
        // true finds the pin's confirm button, false the icon-only add-destination button.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && (SemanticsProperties.Text in it.config) == labelled
    }

    /** Home opens with the location rationale, the host has no location service: the user goes on past it. */
    private fun home() {
        waitFor("OK")
        compose.onNodeWithText("OK").performClick()
    }

    private fun map(): MapView {
        // Searches the view tree depth-first from the decor view and returns the first MapView.
        // The !! fails the test at once if no map is attached.
        fun find(v: View): MapView? =
            v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)!!
    }

    /** Drags the map so its centre (under the pin) is at point, confirms the pin and waits for its marker on the map. */
    private fun pick(point: LatLng) {
        // Counts the markers first so the wait can tell the new one apart. For example, with 1
        // marker after the origin, the destination is placed once the count reaches 2.
        val markers = map().markers.size
        // The camera is moved on the UI thread, where view calls must run.
        compose.runOnUiThread { map().moveCameraByUser(point) }
        compose.onNode(button(labelled = true)).performClick()
        compose.waitUntil(15_000) { map().markers.size == markers + 1 }
    }

    /** Drags the final card up to open the route details. */
    private fun openRouteDetails() =
        compose.onAllNodes(hasAnyDescendant(hasText("ارسال درخواست"))).onLast().performTouchInput { swipeUp() }

    private fun addDestination(point: LatLng) {
        openRouteDetails()
        // In the opened details the add-destination button is the last icon-only button. It is
        // scrolled into view before the click.
        compose.onAllNodes(button(labelled = false)).onLast().performScrollTo().performClick()
        pick(point)
        // Waits for a price again after the new point, so the next step starts from a priced card.
        waitFor("تومان")
    }

    private fun request() {
        home()
        pick(naranj)
        pick(aramis)
        waitFor("تومان")
        compose.onNodeWithText("ارسال درخواست").performClick()
        waitFor("لغو درخواست")
    }

    /** The pending screen asks the server every 5 s: let that time pass. */
    private fun nextPoll() = ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)

    /**
     * The server's current travel for this user. The !! fails the test if none was created.
     */
    private fun travel() = backend.server.travel(session.mobile)!!

    // ---- home ----

    @Test
    fun originFromTheMapAndDestinationFromTheSearch() {
        home()
        pick(naranj)
        compose.onAllNodes(hasClickAction())[0].performClick() // the search bar, the first control on the screen
        compose.onNode(hasSetTextAction()).performTextInput("هتل")
        waitFor("هتل آرامیس (Aramis Hotel)")
        compose.onNodeWithText("هتل آرامیس (Aramis Hotel)").performClick()
        compose.onNode(button(labelled = true)).performClick()
        waitFor("تومان")
        openRouteDetails()
        waitFor("تهران، یوسف‌آباد، خیابان ابن‌سینا، کوچه نارنج، پلاک ۷")
        waitFor("تهران، خیابان ولیعصر، بالاتر از میدان ونک، پلاک ۱۸۰")
    }

    @Test
    fun twoDestinationsAreSentAtThePriceTheServerComputed() {
        home()
        pick(naranj)
        pick(aramis)
        waitFor("تومان")
        addDestination(LatLng(35.8045, 51.4338))
        // Collects every shown text before sending, so the price on screen can be compared with
        // the one the server stored.
        val screen = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
        compose.onNodeWithText("ارسال درخواست").performClick()
        waitFor("لغو درخواست")
        // aramis and the added point make two entries. The origin is not counted in this array.
        assertEquals(2, travel().getAsJsonArray("destination").size())
        // Formats the stored price as the screen does, so the price shown must equal the server's.
        assertTrue(travel().get("price").asLong.toPersianPrice in screen)
    }

    @Test
    fun anEighthDestinationIsRefused() {
        home()
        pick(naranj)
        pick(aramis)
        waitFor("تومان")
        // Six points added to aramis make seven destinations. Steps of 0.015 and 0.02 keep each
        // point distinct: i = 1 gives 35.715, 51.37.
        for (i in 1..6) addDestination(LatLng(35.70 + i * 0.015, 51.35 + i * 0.02))
        openRouteDetails()
        compose.onAllNodes(button(labelled = false)).onLast().performScrollTo().performClick()
        // The eighth destination is refused with the seven-destination notice instead of opening
        // the pin.
        waitFor("حداکثر ۷ مقصد مجاز است")
    }

    @Test
    fun aDestinationOnTheOriginShowsTheServersRefusalAndItsRetry() {
        home()
        pick(naranj)
        // The same point as origin and destination makes the server refuse the price. Its message
        // and a retry are shown.
        pick(naranj)
        waitFor("مبدا و مقصد نمی‌توانند یکسان باشند")
        waitFor("تلاش مجدد")
    }

    @Test
    fun theProfileButtonOpensTheProfileMenu() {
        home()
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("پروفایل من")
    }

    // ---- request, wait and cancel ----

    @Test
    fun confirmingCreatesTheTravelAndTheDriversAcceptanceOpensTheTravel() {
        request()
        // The travel is pending on the server before any driver acts.
        assertEquals("pending", travel().get("status").asString)
        backend.server.driverAccept(session.mobile)
        // Advances five seconds so the waiting screen's next poll sees the acceptance.
        nextPoll()
        waitFor("محمل شما پیدا شد!")
    }

    @Test
    fun cancellingWhileWaitingCancelsOnTheServerAndShowsTheCancelCardAtHome() {
        request()
        compose.onNodeWithText("لغو درخواست").performClick()
        waitFor("سفر شما لغو شد")
        // Checks that the cancel reached the server, not only the screen.
        assertEquals("canceled-by-user", travel().get("status").asString)
    }

    @Test
    fun anExpiredRequestIsSentAgainByTheRetry() {
        request()
        // Keeps the expired travel's id to prove the retry creates a new travel instead of reusing
        // it.
        val expired = travel().get("_id").asString
        backend.server.expireTravel(session.mobile)
        nextPoll()
        waitFor("درخواست دوباره")
        compose.onNodeWithText("درخواست دوباره").performClick()
        // The retry goes back through home, so the location prompt has to be passed again.
        home()
        waitFor("تومان")
        compose.onNodeWithText("ارسال درخواست").performClick()
        waitFor("لغو درخواست")
        assertNotEquals(expired, travel().get("_id").asString)
        assertEquals("pending", travel().get("status").asString)
    }
}
