/*
 * Opens the support tickets from the profile menu, or from the ban dialog, and creates tickets
 * through the new-ticket dialog. Each test checks both the screen and the server's data, read by
 * server(), which calls the ticket routes directly with the app's stored token. Operator answers
 * are injected with backend.server.answerTicket, and the tests wait for them to appear with no
 * user action. The rule order makes the backend and the signed-in session exist before the compose
 * rule attaches.
 */
package com.cynevex.app.ticket

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import com.cynevex.app.data.preferences.AuthPrefs
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.cynevex.app.shown
import com.cynevex.app.homeShown

/** The ticket list and a new ticket, and the ticket's chat, reached from the profile menu. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w320dp-h800dp") // a phone's height: the new-ticket dialog's button fits
class TicketTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /**
     * Returns whether any node matches without asserting, so it can sit inside waitUntil
     * conditions that wait for the dialog's button to appear or to go away.
     */
    private fun has(m: SemanticsMatcher) = compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    private fun shown(text: String) = compose.shown(text)
    /**
     * Fails through waitUntil's timeout if the text does not show within 15 s of wall time.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }
    /**
     * Indexes the text-entry nodes in semantics order; in the new-ticket dialog 0 is the subject
     * and 1 the message, as createTicket and the blank-subject test use them.
     */
    private fun field(n: Int) = compose.onAllNodes(hasSetTextAction())[n]
    /**
     * Matches the dialog's clickable submit by its label, so once the dialog closes nothing
     * matches it.
     */
    private val send = hasClickAction() and hasText("ارسال پیام جدید")

    /** GETs a ticket route as the app's signed-in user and returns its data. */
    private fun server(path: String): JsonArray {
        // Reads the token from the same AuthPrefs the app uses, so these calls run as the user the
        // SignedIn rule signed in.
        val token = runBlocking { AuthPrefs(ApplicationProvider.getApplicationContext()).accessToken.first() }
        val request = Request.Builder().url(backend.server.baseUrl() + "api/ticket/v1/" + path)
            .header("Authorization", "Bearer $token").build()
        OkHttpClient().newCall(request).execute().use {
            val data = JsonParser.parseString(it.body!!.string()).asJsonObject.get("data")
            // The route's data is either the array itself or a page object whose "docs" holds the
            // array, so both shapes are accepted.
            return if (data.isJsonArray) data.asJsonArray else data.asJsonObject.getAsJsonArray("docs")
        }
    }

    private fun openTickets() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.homeShown()
        // The node described as "Home" opens the menu that holds the support entry.
        compose.onNodeWithContentDescription("Home").performClick()
        waitFor("پشتیبانی")
        compose.onNodeWithText("پشتیبانی").performClick()
        // Waits for the empty-list text, so every test that calls this relies on the user starting
        // with no tickets.
        waitFor("پیامی برای شما یافت نشد")
    }

    private fun createTicket(subject: String, text: String) {
        compose.onNodeWithText("+").performClick()
        compose.waitUntil(5_000) { has(send) }
        field(0).performTextInput(subject)
        field(1).performTextInput(text)
        compose.onNode(send).performClick()
        // The wait ends only when the dialog is gone and the subject is in the list, so a create
        // that fails and leaves the dialog open times out here.
        compose.waitUntil(15_000) { !has(send) && shown(subject) }
    }

    @Test
    fun newTicketGoesOnTopAndToTheServer() {
        openTickets()
        createTicket("پرداخت", "مبلغ دو بار کم شد")
        createTicket("تاخیر", "تاخیر در رسیدن")
        val top = { s: String -> compose.onNodeWithText(s).fetchSemanticsNode().boundsInRoot.top }
        // A smaller top is higher on screen, so the ticket created second must be listed above the
        // first.
        assertTrue(top("تاخیر") < top("پرداخت"))
        // The cards take the list's width, less only the screen's side margins.
        val width = { m: SemanticsMatcher -> compose.onNode(m).fetchSemanticsNode().boundsInRoot.width }
        assertTrue(width(hasClickAction() and hasText("پرداخت")) > width(isRoot()) / 2)
        val tickets = server("get-my-ticket-list-user-admin")
        // The server's list has the same order, newest first.
        assertEquals(listOf("تاخیر", "پرداخت"), tickets.map { it.asJsonObject.get("subject").asString })
    }

    /** Creates a ticket, opens it, waits for its first message and replies; returns the ticket's id. */
    private fun ticketWithReply(): String {
        createTicket("پرداخت", "مبلغ دو بار کم شد")
        compose.onNodeWithText("پرداخت").performClick()
        waitFor("مبلغ دو بار کم شد")
        compose.onNode(hasSetTextAction()).performTextInput("پیگیری می‌کنید؟")
        compose.onNodeWithContentDescription("ارسال").performClick()
        waitFor("پیگیری می‌کنید؟")
        // The list's first entry is this ticket, because callers reach here only after the empty
        // list was shown and create just this one.
        val id = server("get-my-ticket-list-user-admin")[0].asJsonObject.get("_id").asString
        val messages = server("get-ticket-messages-user-admin/$id").map { it.asJsonObject.get("description").asString }
        assertEquals(listOf("مبلغ دو بار کم شد", "پیگیری می‌کنید؟"), messages)
        return id
    }

    @Test
    fun chatShowsTheMessagesSendsAReplyAndPollsTheOperatorsAnswer() {
        openTickets()
        val id = ticketWithReply()
        // The answer is injected on the server only; the open chat has to fetch it by itself for
        // the wait below to pass.
        backend.server.answerTicket(session.mobile, id, "بررسی شد و برگشت داده می‌شود")
        waitFor("بررسی شد و برگشت داده می‌شود")
    }

    @Test
    fun theListPollShowsTheOperatorsAnswer() {
        openTickets()
        createTicket("پرداخت", "مبلغ دو بار کم شد")
        // The first wait sees the new ticket's status before any answer, and the second sees it
        // change, which the list can only learn by refreshing from the server on its own.
        waitFor("خوانده نشده")
        backend.server.answerTicket(session.mobile, null, "بررسی شد")
        waitFor("پاسخ داده شده")
    }

    /** The view model refuses a subject that trims to nothing; the dialog's button applies the same check. */
    @Test
    fun aSubjectOfBlanksIsRefused() {
        openTickets()
        compose.onNodeWithText("+").performClick()
        compose.waitUntil(5_000) { has(send) }
        field(0).performTextInput("   ")
        field(1).performTextInput("مبلغ دو بار کم شد")
        // Three spaces count as text in the field, yet the button stays disabled, and the server
        // confirms that nothing was created.
        compose.onNode(send).assertIsNotEnabled()
        assertEquals(0, server("get-my-ticket-list-user-admin").size())
    }

    /** The server refuses a banned user everything but the ticket routes; the ban dialog leads to them. */
    @Test
    fun aBannedUserReachesTicketsFromTheBanDialogAndTheyWork() {
        // The ban is set before launch, so the app starts as a banned user and shows the ban
        // dialog, whose support link leads to the ticket list.
        backend.server.setBanned(session.mobile, true)
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("ارتباط با پشتیبانی")
        compose.onNodeWithText("ارتباط با پشتیبانی").performClick()
        waitFor("پیامی برای شما یافت نشد")
        ticketWithReply()
        // After the tickets have been used, the ban dialog's support link is no longer on screen.
        assertFalse(shown("ارتباط با پشتیبانی"))
    }
}
