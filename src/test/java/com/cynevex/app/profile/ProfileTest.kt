/*
 * Tests the profile menu, the screens and dialogs it leads to, and the ban and ended-session
 * dialogs, with a signed-in user on the backend stub. Each test launches the activity at home,
 * opens the menu through home's button and acts there. Edits are then checked on the server with
 * serverProfile, which accepts any token and also returns the status code. Server-side changes
 * such as ending the session or banning the user are made through the stub before the app's next
 * call.
 */
package com.cynevex.app.profile

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.R
import com.cynevex.app.SignedIn
import com.cynevex.app.data.preferences.AuthPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.cynevex.app.shown
import com.cynevex.app.homeShown

/** The profile menu and what hangs on it, and the root ban and session dialogs. */
@RunWith(AndroidJUnit4::class)
// On the default 470dp-high screen the pinned confirm button of My Profile covers its checkbox.
@Config(qualifiers = "w360dp-h800dp")
class ProfileTest {
    /**
     * The rules run outer to inner: backend, then the signed-in session, then the empty compose
     * rule, which leaves starting the activity to each test.
     */
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Matches substrings, so a label inside a longer text also counts. waitFor gives each step up
     * to 15 seconds.
     */
    private fun shown(text: String) = compose.shown(text, substring = true)
    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }
    /**
     * Scrolls first, since lower rows may sit off screen at the configured height.
     */
    private fun open(row: String) = compose.onNodeWithText(row).performScrollTo().performClick()

    /** Starts at home, as the signed-in user does, and opens the profile menu from home's own button. */
    private fun home(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        compose.homeShown()
    }

    private fun menu() = home().also {
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("پروفایل من")
    }

    private fun logout() {
        open("خروج")
        // The menu row and the dialog button share a label. Requiring a dialog ancestor and a
        // click action picks the button.
        compose.onNode(hasText("خروج") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
    }

    /** The profile as the server answers it to this token: (HTTP code, body). */
    private fun serverProfile(token: String? = runBlocking { AuthPrefs(app).accessToken.first() }): Pair<Int, JsonObject> {
        val request = Request.Builder().url(backend.server.baseUrl() + "api/user/v1/get-my-profile")
            .header("Authorization", "Bearer $token").build()
        OkHttpClient().newCall(request).execute().use { return it.code to JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test
    fun menuOpensEachOfItsDestinations() {
        val scenario = menu()
        waitFor("Sara Test")
        // Each row is paired with a text its screen shows. After each one, a back press must land
        // on the menu again, where the share row shows.
        mapOf(
            "پروفایل من" to "نام خانوادگی", "سفرها" to "سفر با ما", "مکان\u200cهای ذخیره شده" to "افزودن مکان جدید",
            "کیف پول" to "موجودی فعلی", "تخفیف\u200cها" to "درصد تخفیف", "پشتیبانی" to "پیامی برای شما یافت نشد",
            "درباره ما" to "ارزش\u200cهای ما",
        ).forEach { (row, text) ->
            open(row)
            waitFor(text)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("معرفی به دوستان")
        }
    }

    @Test
    fun shareOpensTheSystemChooserWithTheAppsName() {
        menu()
        open("معرفی به دوستان")
        compose.waitForIdle()
        // Robolectric records started activities. The share tap should start a chooser that wraps
        // the send intent.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun editedNameIsSavedOnTheServerAndShownAgainAfterAnEmptyNameIsRefused() {
        menu()
        open("پروفایل من")
        waitFor("Sara")
        // Emptying the first name must be refused: the error shows and the server keeps the old
        // name.
        compose.onNode(hasSetTextAction() and hasText("Sara")).performTextReplacement("")
        compose.onNodeWithText("تایید").performClick()
        waitFor("نام نمی\u200cتواند خالی باشد")
        assertEquals("Sara", serverProfile().second.getAsJsonObject("data").get("firstName").asString)
        // Field 0 is the first name. After a successful save the enter-app button shows, and the
        // menu later shows the new full name.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Mina")
        compose.onNodeWithText("تایید").performClick()
        waitFor("ورود به برنامه")
        assertEquals("Mina", serverProfile().second.getAsJsonObject("data").get("firstName").asString)
        compose.onNodeWithText("ورود به برنامه").performClick()
        compose.homeShown()
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("Mina Test")
    }

    @Test
    fun aTypedPhoneIsSavedAsThePhoneAndLeavesTheLastName() {
        menu()
        open("پروفایل من")
        waitFor("Sara")
        // Field 2 takes the phone. The test checks that the last name is left unchanged.
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("09121112233")
        compose.onNodeWithText("تایید").performClick()
        waitFor("ورود به برنامه")
        val profile = serverProfile().second.getAsJsonObject("data")
        assertEquals("Test", profile.get("lastName").asString)
        assertEquals("09121112233", profile.get("phone").asString)
    }

    @Test
    fun hiddenFullNameIsSavedAndTheMenuShowsInitials() {
        menu()
        open("پروفایل من")
        waitFor("Sara")
        // onNode needs exactly one toggleable node, which here is the full-name checkbox. Clearing
        // it should make the menu show spaced initials.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("تایید").performClick()
        waitFor("ورود به برنامه")
        assertEquals(false, serverProfile().second.getAsJsonObject("data").get("showfullName").asBoolean)
        compose.onNodeWithText("ورود به برنامه").performClick()
        compose.homeShown()
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("S . T")
    }

    @Test
    fun logoutEndsOnLoginWithNothingBehindAndARestartStartsThere() {
        val scenario = menu()
        // Captured before logout, so the test can check afterwards that the server answers 401 to
        // it.
        val token = runBlocking { AuthPrefs(app).accessToken.first() }
        logout()
        waitFor("ارسال کد")
        assertEquals(401, serverProfile(token).first)
        // Pressing back on the login screen finishes the activity, so nothing was left beneath it.
        // A fresh launch must also start on login.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
        scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("ارسال کد")
    }

    @Test
    fun logoutTheServerRefusesKeepsTheUserSignedIn() {
        menu()
        waitFor("Sara Test")
        // The server ends the session first, so the logout call is refused with a not-found
        // message.
        backend.server.endSession(session.mobile)
        logout()
        compose.waitUntil(15_000) {
            // Runs the main looper so the toast from the failed call is posted before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() == "کاربر یافت نشد"
        }
        // The stored token stays, and the login screen never shows.
        assertTrue(runBlocking { AuthPrefs(app).accessToken.first() } != null)
        assertTrue(!shown("ارسال کد"))
    }

    @Test
    fun banShowsTheDialogOnTheNextCallAndItsButtonOpensTickets() {
        home()
        // Banned after home has loaded. The next server call, made by opening the menu, raises the
        // dialog.
        backend.server.setBanned(session.mobile, true)
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("حساب کاربری شما مسدود شده است")
        // The dialog's button should open support, whose empty state shows, with no dialog left
        // open.
        compose.onNodeWithText("ارتباط با پشتیبانی").performClick()
        waitFor("پیامی برای شما یافت نشد")
        assertTrue(compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun endedSessionShowsTheDialogAndItsButtonOpensLogin() {
        home()
        // Same order as the ban test: the session ends after home loads, and the next call shows
        // the dialog whose button leads to login.
        backend.server.endSession(session.mobile)
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("کاربر یافت نشد")
        compose.onNodeWithText("ورود مجدد به حساب کاربری", substring = true).performClick()
        waitFor("ارسال کد")
    }
}
