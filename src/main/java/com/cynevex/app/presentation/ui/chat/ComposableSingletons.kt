/*
 * Holds small composables for the chat UI: a 16dp vertical spacer for lazy list items, and a
 * preview that renders ChatScreen with sample arguments and an empty callback, then the same
 * preview wrapped in Cynevex_DriverTheme.
 */
package com.cynevex.app.presentation.ui.chat

import com.cynevex.app.ui.theme.Cynevex_DriverTheme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

import androidx.compose.ui.Modifier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Composable

@Composable
internal fun spacerItem(lazyItemScope: LazyItemScope) {
    Spacer(Modifier.height(16.dp))
}

@Composable
internal fun chatScreenPreview() {
    ChatScreen(
        "مریم رضایی",
        "https://avatar.iran.liara.run/public",
        {})
}

@Composable
internal fun themedPreview() {
    Cynevex_DriverTheme { chatScreenPreview() }
}
