/*
 * Tests the end of a ride: paying, the payment-status screen and rating. Each test first builds
 * server state through Rider, such as a ride in way, a wallet charge or a finished ride, and then
 * launches MainActivity. The app opens on that ride. Payments the app would hand off are posted by
 * Rider directly, and the status screen is reached by navigating to its route inside the launched
 * activity. Assertions compare the screen with the travel the server holds.
 */
package com.cynevex.app.payment

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import com.cynevex.app.waitFor

/** Pay for the ride, see the payment's result, rate the ride. */
@RunWith(AndroidJUnit4::class)
class PaymentTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so it is built on first use inside a test, after Backend and SignedIn have run.
     */
    private val rider by lazy { Rider(backend, session.mobile) }

    /** Starts the app on the unpaid ride and taps its pay button. */
    private fun openPaymentMethods(): ActivityScenario<MainActivity> {
        // Launched by hand because the compose rule is empty. The returned scenario lets tests
        // navigate inside this activity.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("تسویه و پایان سفر")
        compose.onNodeWithText("تسویه و پایان سفر").performClick()
        compose.waitFor("روش پرداخت")
        return scenario
    }

    @Test
    fun paymentMethodsShowTheFareAndPayOnlyGivesTheComingSoonNotice() {
        // The fare returned here must appear in the notice in the screen's price format.
        val price = rider.rideInWay()
        openPaymentMethods()
        compose.waitFor("موجودی ناکافی | مبلغ سفر: ${price.toPersianPrice} تومان")
        // With no charge the wallet lacks the fare, so its button is disabled.
        compose.onNodeWithText("پرداخت از کیف پول").assertIsNotEnabled()
        compose.onNodeWithText("پرداخت آنلاین").performClick()
        compose.onNodeWithText("پرداخت").performClick()
        // Lets the click settle so the toast exists before it is read.
        compose.waitForIdle()
        assertEquals("پرداخت به زودی فعال می\u200cشود", ShadowToast.getTextOfLatestToast())
        // The online button only shows the notice and leaves the travel unpaid.
        assertFalse(rider.travel()["paid"].asBoolean)
    }

    @Test
    fun walletWithEnoughBalanceShowsItAndAVerifiedWalletPaymentShowsTheBalanceLeft() {
        // The wallet holds 300000. A fare of 50000, for example, would leave the 250000 checked
        // below.
        rider.charge(300_000, paid = true)
        val price = rider.rideInWay()
        val scenario = openPaymentMethods()
        compose.waitFor("موجودی: ${300_000.toPersianPrice} تومان")
        compose.onNodeWithText("پرداخت از کیف پول").assertIsEnabled()
        // The wallet payment is requested from the server directly, and the app only shows its
        // result through the status route.
        val reply = rider.post("api/transaction/v1/request-transactions-user-pay-wallet", """{"travel_id":"${rider.travel()["_id"].asString}"}""")
        val route = PaymentStatusRoute.wallet(reply.getAsJsonObject("data").getAsJsonObject("transaction")["_id"].asString)
        // onActivity runs the navigation on the activity's thread.
        scenario.onActivity { navOf(it).navigate(route) }
        compose.waitFor("موجودی: ${(300_000 - price).toPersianPrice} تومان")
        compose.onNodeWithText("پرداخت موفق").assertExists()
        assertTrue(rider.travel()["paid"].asBoolean)
    }

    @Test
    fun paymentStatusShowsTheGatewaysUnpaidAnswerAsFailedAndAPaidOneAsSuccess() {
        rider.rideInWay()
        val scenario = openPaymentMethods()
        fun verifyOnline() {
            val reply = rider.post("api/transaction/v1/request-transactions-user-pay", """{"travel_id":"${rider.travel()["_id"].asString}"}""")
            val route = PaymentStatusRoute.online(reply.getAsJsonObject("data")["_id"].asString, reply.getAsJsonObject("message")["authority"].asString)
            scenario.onActivity { navOf(it).navigate(route) }
        }
        verifyOnline()
        // The first verification gets the gateway's unpaid answer, so the status shows failure and
        // the travel stays unpaid.
        compose.waitFor("پرداخت ناموفق")
        compose.onNodeWithText("پرداخت شما تایید نشد").assertExists()
        assertFalse(rider.travel()["paid"].asBoolean)
        // The same verification is repeated inside gateway(paid = true), and this time it ends in
        // success.
        rider.gateway(paid = true) {
            verifyOnline()
            compose.waitFor("پرداخت موفق")
        }
        compose.onNodeWithText("پرداخت آنلاین با موفقیت انجام شد").assertExists()
        assertTrue(rider.travel()["paid"].asBoolean)
    }

    /** Starts the app on a ride the driver finished and confirms the arrival. */
    private fun openEndOfTravel() {
        rider.rideInWay()
        // The driver finishes on the server before launch, so the app opens on the arrival prompt.
        backend.server.driverFinish(session.mobile)
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("تاکسی رسید، قصد حرکت دارم")
        compose.onNodeWithText("تاکسی رسید، قصد حرکت دارم").performClick()
        compose.waitFor("رانندگی مطمئن")
    }

    @Test
    fun endOfTravelListsTheServersPointsAndSendsTheRatingOnlyWithStars() {
        openEndOfTravel()
        // Every point name the server lists must be shown on the screen.
        rider.get("api/points/v1/user-get-all?limit=100").getAsJsonObject("data").getAsJsonArray("docs")
            .forEach { compose.onNodeWithText(it.asJsonObject["name"].asString).assertExists() }
        compose.onNodeWithText("خودروی تمیز").performScrollTo().performClick()
        // With no star chosen, confirm is disabled and a click sends nothing, so point stays null.
        compose.onNodeWithText("تایید").assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertTrue(rider.travel()["point"].isJsonNull)
        compose.onNodeWithContentDescription("ستاره 4").performScrollTo().performClick()
        compose.onNodeWithText("تایید").performClick()
        // Polls the server's record, since the rating does not land there at once.
        compose.waitUntil(10_000) { !rider.travel()["point"].isJsonNull }
        assertEquals(4, rider.travel()["point"].asInt)
        // Exactly one point was picked, and its id maps back to the tapped name.
        val picked = rider.travel().getAsJsonArray("points").single().asString
        assertEquals("خودروی تمیز", rider.get("api/points/v1/get-by-id/$picked").getAsJsonObject("data")["name"].asString)
    }

    @Test
    fun aRatingTheServerRefusesShowsItsMessageAndOffersARetry() {
        openEndOfTravel()
        // Rates 5 before the app does, so the app's rating of 2 is refused and the stored 5
        // remains.
        rider.post("api/travel/v1/rate-travel", """{"travelId":"${rider.travel()["_id"].asString}","rate":5}""")
        compose.onNodeWithContentDescription("ستاره 2").performScrollTo().performClick()
        compose.onNodeWithText("تایید").performClick()
        compose.waitFor("تلاش مجدد")
        assertEquals("به این سفر قبلا امتیاز داده\u200cاید", ShadowToast.getTextOfLatestToast())
        assertEquals(5, rider.travel()["point"].asInt)
    }
}
