/*
 * Opens the chat of a ride the driver has already accepted through its second icon-only button.
 * Each test then compares the screen with what the server holds, reading the passenger's messages
 * with userCall. driverAnswers injects a driver message and waits until it shows; once it does,
 * the list has been refreshed from the server, so checks made after it see the server's list and
 * not only local state. waitWhileTimePasses advances the looper's time, because the chat updates
 * by polling.
 */
package com.cynevex.app.travel

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import com.cynevex.app.shown

/** Chat with the driver during an accepted travel. */
@RunWith(AndroidJUnit4::class)
class ChatTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /** The passenger's messages as the server holds them. */
    private fun sent() = userCall(backend, "api/message/v1/get-message-passenger").asJsonArray
        .filter { it.asJsonObject["sender_role"].asString == "passenger" }.map { it.asJsonObject["message"].asString }

    private fun openChat() {
        startAcceptedRide(backend, session, compose)
        // Index 1 of iconButtons is the chat button; index 0 is the call button.
        compose.iconButtons()[1].performClick()
    }

    /** The driver answers; once the answer shows, the list on screen is the server's. */
    private fun driverAnswers() {
        backend.server.driverMessage(session.mobile, "باشه")
        compose.waitWhileTimePasses { compose.shown("باشه") }
    }

    @Test
    fun showsTheDriversNameAndTheDriversMessages() {
        startAcceptedRide(backend, session, compose)
        backend.server.driverMessage(session.mobile, "رسیدم، جلوی در هستم")
        compose.iconButtons()[1].performClick()
        // The expected name is built from the server's driver snapshot with the same rule the ride
        // screen uses: the full name, or initials when the driver hides it.
        val name = shownDriverName(backend.server.travel(session.mobile))
        compose.waitWhileTimePasses { compose.shown(name) && compose.shown("رسیدم، جلوی در هستم") }
    }

    @Test
    fun typedMessageIsSentAndStaysInTheList() {
        openChat()
        compose.onNode(hasSetTextAction()).performTextInput("کنار داروخانه هستم")
        compose.onNodeWithContentDescription("Send").performClick()
        // Waits until the server holds exactly this one passenger message.
        compose.waitWhileTimePasses { sent() == listOf("کنار داروخانه هستم") }
        driverAnswers()
        // The text is still listed after the refresh, so it came back from the server and is not
        // just a local echo.
        compose.onNodeWithText("کنار داروخانه هستم").assertExists()
    }

    @Test
    fun tappingASampleMessageSendsItsText() {
        openChat()
        compose.waitWhileTimePasses { compose.shown("در راهم") }
        compose.onNodeWithText("در راهم").performClick()
        compose.waitWhileTimePasses { sent() == listOf("در راهم") }
        driverAnswers()
        // Two nodes carry the text: the sample chip and the sent message in the list.
        assertEquals(2, compose.onAllNodesWithText("در راهم").fetchSemanticsNodes().size)
    }

    @Test
    fun emptyMessageIsNotSentAndABlankOneTheServerRefusesShowsAnError() {
        openChat()
        // Tapping send with an empty field must send nothing; driverAnswers supplies a refresh
        // before the server's list is checked.
        compose.onNodeWithContentDescription("Send").performClick()
        driverAnswers()
        assertEquals(emptyList<String>(), sent())
        // The view model stops only the empty text; spaces go to the server, which refuses them.
        compose.onNode(hasSetTextAction()).performTextInput("  ")
        compose.onNodeWithContentDescription("Send").performClick()
        // Waits for the send-error toast, which appears once the server refuses the blank text.
        compose.waitWhileTimePasses { ShadowToast.getTextOfLatestToast() == "خطا در ارسال پیام" }
        assertEquals(emptyList<String>(), sent())
    }
}
