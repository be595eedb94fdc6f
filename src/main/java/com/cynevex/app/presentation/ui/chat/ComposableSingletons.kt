package com.cynevex.app.presentation.ui.chat

import com.cynevex.app.ui.theme.Cynevex_DriverTheme

import d0.a2_2
import d0.b_2

import u1.o_2

import f0.c_2

import androidx.compose.runtime.Composable

@Composable
internal fun spacerItem(lazyItemScope: c_2) {
    b_2.f(a2_2.f(o_2.k, 16))
}

@Composable
internal fun chatScreenPreview() {
    // Preview only: a fixed sample name and avatar URL, with an empty lambda as a no-op callback.
    ChatScreen(
        "مریم رضایی",
        "https://avatar.iran.liara.run/public",
        {})
}

@Composable
internal fun themedPreview() {
    Cynevex_DriverTheme { chatScreenPreview() }
}
