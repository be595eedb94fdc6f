/*
 * Tests a user who has registered but is not yet accepted. Each test sets the profile's status on
 * the server before launching MainActivity through ActivityScenario. The compose rule is empty and
 * attaches to whichever activity is launched. A rejected profile shows the operator's reason, and
 * registering again sends it back to pending. An accepted user whose tokens were cleared logs in
 * with a fresh code and reaches home.
 */
package com.cynevex.app.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.data.preferences.AuthPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.cynevex.app.waitFor
import com.cynevex.app.homeShown

/** Log in and approval for a user who has registered: routing by the profile's status. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class LoginRegisteredUserTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend, accepted = false)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    @Test
    fun rejectedProfileShowsTheReasonAndEditingSendsItBackForReview() {
        // Rejects before launch, so the app routes straight to the rejection screen with this
        // reason.
        backend.server.rejectProfile(session.mobile, "عکس واضح نیست")
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("اطلاعات پروفایل شما توسط ادمین اپلیکیشن رد شد!\nدلیل: عکس واضح نیست.")
        compose.onNodeWithText("ویرایش اطلاعات").performClick()
        compose.register()
        // Only a profile the server holds as pending can be rejected.
        assertEquals("rejected", backend.server.rejectProfile(session.mobile, "-"))
    }

    @Test
    fun acceptedUserWhoLogsInAgainLandsOnHome() {
        backend.server.acceptProfile(session.mobile)
        // Clearing the tokens SignedIn stored sends the app to login instead of straight to home.
        runBlocking { AuthPrefs(ApplicationProvider.getApplicationContext()).clearTokens() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.typeCode(compose.sendCode(backend, session.mobile))
        compose.homeShown()
    }
}
