package com.cynevex.app.login

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** J2 to J5: log in with the phone and the code the server sent, register, wait for approval. */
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

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    /** From login to the code screen; returns the code the server sent. */
    private fun sendCode(): String {
        waitFor("ارسال کد")
        field(0).performTextInput(session.mobile)
        compose.onNodeWithText("ارسال کد").performClick()
        waitFor("ویرایش شماره")
        return backend.server.lastOtp(session.mobile)
    }

    private fun typeCode(code: String) = code.forEachIndexed { i, c -> field(i).performTextInput(c.toString()) }

    @Test
    fun newNumberLogsInRegistersAndEntersOnceAccepted() {
        typeCode(sendCode())
        waitFor("درخواست تأیید پروفایل")
        field(0).performTextInput("Sara Test")
        compose.onNodeWithText("لطفاً تاریخ تولد خود را انتخاب کنید").performClick()
        compose.onNodeWithText("تایید").performClick()
        compose.onNodeWithText("درخواست تأیید پروفایل").performClick()
        waitFor("پروفایل شما در حال بررسی می باشد!")
        // The operator's side: accepting succeeds only for a profile the server holds as pending.
        assertEquals("accepted", backend.server.acceptProfile(session.mobile))
        compose.waitUntil(15_000) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            shown("ورود به برنامه")
        }
        compose.onNodeWithText("ورود به برنامه").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Home").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndStaysOnTheCodeScreen() {
        val code = sendCode()
        typeCode(((code.toInt() + 1) % 10_000).toString().padStart(4, '0'))
        // The toast is read after the screen has settled (shown() waits for idle); the code screen stays.
        compose.waitUntil(15_000) { shown("ویرایش شماره") && ShadowToast.getTextOfLatestToast() == "کد تایید نادرست است" }
        assertEquals(code, backend.server.lastOtp(session.mobile))
    }

    @Test
    fun numberThatIsNotElevenDigitsIsRefused() {
        waitFor("ارسال کد")
        field(0).performTextInput(session.mobile.dropLast(1))
        compose.onNodeWithText("ارسال کد").assertIsNotEnabled()
        field(0).performTextInput("12")
        compose.onNodeWithText("ارسال کد").assertIsNotEnabled()
    }
}
