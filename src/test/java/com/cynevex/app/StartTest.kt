/*
 * Starts the app with no stored tokens and nothing listening on the backend port. The splash first
 * shows its title and then a retry button. A backend is then started on that port, and retry
 * reaches the login screen.
 */
package com.cynevex.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app as a user starts it, with no backend reachable at first. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule(order = 0)
    val backend = Backend(reachable = false)

    @get:Rule(order = 1)
    val session = SignedIn(backend, signedIn = false)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashShowsConnectionErrorThenRetriesIntoLogin() {
        compose.onNodeWithText("محمل").assertExists()
        compose.waitFor("تلاش مجدد")
        // Backend.before picked this free port and closed it. The app's base URL already points at
        // it, so the late server only has to bind it.
        backend.startLate()
        compose.onNodeWithText("تلاش مجدد").performClick()
        compose.waitFor("ارسال کد")
    }
}
