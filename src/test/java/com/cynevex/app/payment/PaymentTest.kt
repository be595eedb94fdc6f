package com.cynevex.app.payment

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

/** J15 to J17: pay for the ride, see the payment's result, rate the ride. */
@RunWith(AndroidJUnit4::class)
class PaymentTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    private val rider by lazy { Rider(backend, session.mobile) }

    /** Starts the app on the unpaid ride and taps its pay button. */
    private fun openPaymentMethods(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("تسویه و پایان سفر")
        compose.onNodeWithText("تسویه و پایان سفر").performClick()
        compose.waitFor("روش پرداخت")
        return scenario
    }

    @Test
    fun paymentMethodsShowTheFareAndPayOnlyGivesTheComingSoonNotice() {
        val price = rider.rideInWay()
        openPaymentMethods()
        compose.waitFor("موجودی ناکافی | مبلغ سفر: ${price.toPersianPrice} تومان")
        compose.onNodeWithText("پرداخت آنلاین").performClick()
        compose.onNodeWithText("پرداخت").performClick()
        compose.waitForIdle()
        assertEquals("پرداخت به زودی فعال می\u200cشود", ShadowToast.getTextOfLatestToast())
        assertFalse(rider.travel()["paid"].asBoolean)
    }

    @Test
    fun walletWithEnoughBalanceShowsTheBalance() {
        rider.charge(300_000, paid = true)
        rider.rideInWay()
        openPaymentMethods()
        compose.waitFor("موجودی: ${300_000.toPersianPrice} تومان")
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
        compose.waitFor("پرداخت ناموفق")
        compose.onNodeWithText("پرداخت شما تایید نشد").assertExists()
        assertFalse(rider.travel()["paid"].asBoolean)
        rider.gateway(paid = true) {
            verifyOnline()
            compose.waitFor("پرداخت موفق")
        }
        compose.onNodeWithText("پرداخت آنلاین با موفقیت انجام شد").assertExists()
        assertTrue(rider.travel()["paid"].asBoolean)
    }

    @Test
    fun endOfTravelListsTheServersPointsAndSendsTheRatingOnlyWithStars() {
        rider.rideInWay()
        backend.server.driverFinish(session.mobile)
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("تاکسی رسید، قصد حرکت دارم")
        compose.onNodeWithText("تاکسی رسید، قصد حرکت دارم").performClick()
        compose.waitFor("رانندگی مطمئن")
        listOf("خودروی تمیز", "رفتار نامناسب", "صحبت با تلفن هنگام رانندگی").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("خودروی تمیز").performScrollTo().performClick()
        compose.onNodeWithText("تایید").assertIsNotEnabled().performClick()
        compose.waitForIdle()
        assertTrue(rider.travel()["point"].isJsonNull)
        compose.onNodeWithContentDescription("ستاره 4").performScrollTo().performClick()
        compose.onNodeWithText("تایید").performClick()
        compose.waitUntil(10_000) { !rider.travel()["point"].isJsonNull }
        assertEquals(4, rider.travel()["point"].asInt)
        val picked = rider.travel().getAsJsonArray("points").single().asString
        assertEquals("خودروی تمیز", rider.get("api/points/v1/get-by-id/$picked").getAsJsonObject("data")["name"].asString)
    }
}
