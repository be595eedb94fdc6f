package com.cynevex.app.login

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import com.cynevex.app.waitFor
import com.cynevex.app.shown
import com.cynevex.app.homeShown

private fun ComposeTestRule.field(i: Int) = onAllNodes(hasSetTextAction())[i]

/** From the login screen to the code screen; returns the code the server sent. */
internal fun ComposeTestRule.sendCode(backend: Backend, mobile: String): String {
    waitFor("ارسال کد")
    field(0).performTextInput(mobile)
    onNodeWithText("ارسال کد").performClick()
    waitFor("ویرایش شماره")
    return backend.server.lastOtp(mobile)
}

internal fun ComposeTestRule.typeCode(code: String) {
    repeat(4) { field(it).performTextClearance() }
    code.forEachIndexed { i, c -> field(i).performTextInput(c.toString()) }
}

/** Fills the register form (birth date: the picker's first offer, today) and submits it. */
internal fun ComposeTestRule.register() {
    waitFor("درخواست تأیید پروفایل")
    field(0).performTextInput("Sara Test")
    onNodeWithText("لطفاً تاریخ تولد خود را انتخاب کنید").performClick()
    onNodeWithText("تایید").performClick()
    onNodeWithText("درخواست تأیید پروفایل").performClick()
    waitFor("پروفایل شما در حال بررسی می باشد!")
}

/** For a new number: log in with the code the server sent, register, wait for approval. */
// On Robolectric's default 320x470 dp screen the register form's date field lies under its button.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend, signedIn = false)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun newNumberLogsInRegistersAndEntersOnceAccepted() {
        compose.typeCode(compose.sendCode(backend, session.mobile))
        compose.register()
        // The operator's side: accepting succeeds only for a profile the server holds as pending.
        assertEquals("accepted", backend.server.acceptProfile(session.mobile))
        // The pending screen polls the profile every 5 s.
        compose.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.shown("ورود به برنامه")
        }
        compose.onNodeWithText("ورود به برنامه").performClick()
        compose.homeShown()
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndACodeResentAfterTheCountdownLogsIn() {
        val code = compose.sendCode(backend, session.mobile)
        compose.typeCode(((code.toInt() + 1) % 10_000).toString().padStart(4, '0'))
        compose.waitUntil(15_000) {
            compose.shown("ویرایش شماره") && ShadowToast.getTextOfLatestToast() == "کد تایید نادرست است"
        }
        assertEquals(code, backend.server.lastOtp(session.mobile))
        // Resend opens only once the two-minute countdown has run out.
        assertEquals(false, compose.shown("ارسال دوباره کد"))
        compose.mainClock.advanceTimeBy(121_000)
        compose.onNodeWithText("ارسال دوباره کد").performClick()
        compose.waitUntil(15_000) {
            !compose.shown("ارسال دوباره کد") && ShadowToast.getTextOfLatestToast() == "کد تایید مجدداً ارسال شد"
        }
        compose.typeCode(backend.server.lastOtp(session.mobile))
        compose.waitFor("درخواست تأیید پروفایل")
    }

    @Test
    fun numberThatIsNotElevenDigitsIsRefused() {
        compose.waitFor("ارسال کد")
        compose.field(0).performTextInput(session.mobile.dropLast(1))
        compose.onNodeWithText("ارسال کد").assertIsNotEnabled()
        // An edit that would make twelve digits is dropped whole.
        compose.field(0).performTextInput("12")
        compose.field(0).assert(hasText(session.mobile.dropLast(1)))
    }
}
