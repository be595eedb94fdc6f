/*
 * Runs the wallet screen against the backend stub with a signed-in passenger. Rider seeds the
 * server through its HTTP API and the gateway callback, and openWallet walks the UI to the wallet.
 * Each test then compares what the screen shows with what the server holds. Expected balance and
 * row texts are built with the app's own price formatter so they match the screen. The separator
 * test checks the amount field's cursor mapping directly, without the UI.
 */
package com.cynevex.app.payment

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.presentation.ui.wallet.ThousandSeparatorVisualTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import com.cynevex.app.waitFor
import com.cynevex.app.shown
import com.cynevex.app.homeShown

/** The wallet's balance, its top-up and its transactions. */
@RunWith(AndroidJUnit4::class)
class WalletTest {
    /**
     * JUnit runs these rules from outer to inner. The backend starts first, the session signs in
     * against it, and the compose rule comes last, so the app sees a signed-in user from launch.
     */
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /**
     * Built on first use inside a test, after the rules have run. Rider also reads the stored
     * token lazily.
     */
    private val rider by lazy { Rider(backend, session.mobile) }

    private fun toman(amount: Long) = "${amount.toPersianPrice} تومان"

    /** Starts the app and opens the wallet from the profile menu. */
    private fun openWallet() {
        // The compose rule is empty, so the activity is started here. The "Home" content
        // description is home's button that opens the profile menu.
        ActivityScenario.launch(MainActivity::class.java)
        compose.homeShown()
        compose.onNodeWithContentDescription("Home").performClick()
        compose.waitFor("کیف پول")
        compose.onNodeWithText("کیف پول").performClick()
        compose.waitFor("موجودی فعلی")
    }

    private fun transactionCount() = rider.get("api/transaction/v1/getall-Passenger").getAsJsonObject("data").getAsJsonArray("docs").size()

    @Test
    fun walletShowsTheServersBalanceAndTopUpOnlyGivesTheComingSoonNotice() {
        // Two paid charges and one the gateway refuses. The balance should be 120,000 + 45,000 =
        // 165,000, while the refused 70,000 still counts as a transaction, making three in all.
        rider.charge(120_000, paid = true)
        rider.charge(45_000, paid = true)
        rider.charge(70_000, paid = false)
        openWallet()
        compose.waitFor(toman(165_000))
        compose.waitFor(toman(70_000))
        compose.onNodeWithText(toman(70_000)).performClick()
        compose.waitFor("رد شده")
        // In the top-up dialog, typing an amount and pressing the button should only raise a toast
        // and send no request. The server's count therefore stays at three and its wallet at
        // 165,000.
        compose.onNodeWithText("افزایش موجودی").performClick()
        compose.waitFor("افزایش موجودی کیف پول")
        compose.onNode(hasSetTextAction()).performTextInput("50000")
        compose.onNodeWithText("به زودی").performClick()
        // Lets the click's work finish before the latest toast is read.
        compose.waitForIdle()
        assertEquals("درگاه پرداخت به زودی فعال می\u200cشود", ShadowToast.getTextOfLatestToast())
        assertEquals(3, transactionCount())
        assertEquals(165_000, rider.get("api/user/v1/get-my-profile").getAsJsonObject("data")["wallet"].asInt)
    }

    @Test
    fun amountSeparatorsKeepTheCursorAfterTheSameDigit() {
        // "12345" shows as "۱۲,۳۴۵": after the third digit is after the comma and that digit.
        val mapping = ThousandSeparatorVisualTransformation().filter(AnnotatedString("12345")).offsetMapping
        assertEquals(4, mapping.originalToTransformed(3))
        assertEquals(3, mapping.transformedToOriginal(4))
    }

    @Test
    fun typeFilterShowsOnlyThatType() {
        // An unpaid 80,000 charge and a paid trip give one row of each type. The filter must then
        // hide the trip payment's row and keep the charge's row.
        rider.charge(80_000, paid = false)
        val price = rider.rideInWay()
        rider.post("api/transaction/v1/request-transactions-user-pay", """{"travel_id":"${rider.travel()["_id"].asString}"}""")
        openWallet()
        compose.waitFor(toman(80_000))
        compose.waitFor(toman(price))
        compose.onNodeWithText("همه").performClick()
        // Limited to the popup so that the menu item is clicked, not another node with the same
        // text.
        compose.onNode(hasText("شارژ کیف پول") and hasAnyAncestor(isPopup())).performClick()
        // Waits for the trip row to go before checking that the charge row stayed.
        compose.waitUntil(10_000) { !compose.shown(toman(price)) }
        assertTrue(compose.shown(toman(80_000)))
    }
}
