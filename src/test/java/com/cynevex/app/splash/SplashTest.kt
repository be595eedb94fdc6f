/*
 * Launches the main activity against the Backend rule with a signed-out session and checks where
 * the splash sends it. With no update required it reaches the login screen's send-code label; with
 * a forced update it shows the update dialog and never gets there. The rules run in their order
 * numbers, so the backend exists before the session rule uses it and before the compose rule
 * attaches.
 */
package com.cynevex.app.splash

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.cynevex.app.shown
import com.cynevex.app.waitFor

/** The splash checks the version and the session, then routes on. */
@RunWith(AndroidJUnit4::class)
class SplashTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend, signedIn = false)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    @Test
    fun newUserIsRoutedToLogin() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor("ارسال کد")
    }

    @Test
    fun forcedUpdateShowsTheDialogAndGoesNoFurther() {
        backend.server.setVersionPolicy("9.9.9", true, true)
        try {
            ActivityScenario.launch(MainActivity::class.java)
            compose.waitFor("نسخه جدید اپلیکیشن: 9.9.9")
            // Advancing the compose clock 5 s gives any delayed navigation time to run, so the
            // check below means the dialog holds the app, not that login simply has not shown yet.
            compose.mainClock.advanceTimeBy(5_000)
            assertTrue(!compose.shown("ارسال کد"))
        } finally {
            // The policy is put back to no update in a finally, so it is reset even when an
            // assertion above fails.
            backend.server.setVersionPolicy("1.1.2", false, false)
        }
    }
}
