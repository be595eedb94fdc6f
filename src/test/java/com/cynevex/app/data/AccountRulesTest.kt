/*
 * Checks three parsing rules through plain calls, with no activity launched. The first picks which
 * field of an error body becomes the shown message. The second decides when a status counts as a
 * ban, and the third when it counts as an ended session.
 */
package com.cynevex.app.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.data.repository.extractServerMessage
import com.cynevex.app.presentation.component.BannedAccount.AccountBanDetector
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules every call's error path rests on: the server's message, a ban, an ended session. */
@RunWith(AndroidJUnit4::class)
class AccountRulesTest {
    @Test
    fun serverMessageFallsBackToEnglishOnlyWhenMessageIsAbsent() {
        assertEquals("fa", extractServerMessage("""{"message":"fa","en_message":"en"}"""))
        assertEquals("en", extractServerMessage("""{"en_message":"en"}"""))
        // An empty message gives null instead of the English one, so the fallback applies only
        // when the key is absent. Text that is not JSON also gives null.
        assertNull(extractServerMessage("""{"message":"","en_message":"en"}"""))
        assertNull(extractServerMessage("not json"))
    }

    @Test
    fun banNeedsStatus403AndABanWord() {
        // The padded, upper-case word still counts, so the word is matched regardless of case and
        // surrounding spaces. A 403 without a ban word is not a ban, and neither is the word under
        // another status or under none.
        assertTrue(AccountBanDetector.isAccountBanned(403, " User is BLOCKED "))
        assertFalse(AccountBanDetector.isAccountBanned(403, "forbidden"))
        assertFalse(AccountBanDetector.isAccountBanned(401, "banned"))
        assertFalse(AccountBanDetector.isAccountBanned(null, "banned"))
    }

    @Test
    fun endedSessionNeedsStatus401AndNotFound() {
        // Mixed case still matches here. 401 with other words, or the words under 404, do not
        // count.
        assertTrue(AccountExitDetector.isAccountExited(401, "User Not Found"))
        assertFalse(AccountExitDetector.isAccountExited(401, "expired"))
        assertFalse(AccountExitDetector.isAccountExited(404, "not found"))
    }
}
