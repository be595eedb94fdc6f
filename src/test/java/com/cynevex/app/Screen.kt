package com.cynevex.app

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText

/** Whether a node with this text is on the screen. */
fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

/** Waits, at most 20 s, until a node with this text is on the screen. */
fun ComposeTestRule.waitFor(text: String, substring: Boolean = false) = waitUntil(20_000) { shown(text, substring) }

/**
 * Waits, at most 15 s, until home's profile button ("Home") is on the screen. Reading nodes waits
 * for the app to settle (main looper included), so the condition reads them first.
 */
fun ComposeTestRule.homeShown() =
    waitUntil(15_000) { onAllNodesWithContentDescription("Home").fetchSemanticsNodes().isNotEmpty() }
