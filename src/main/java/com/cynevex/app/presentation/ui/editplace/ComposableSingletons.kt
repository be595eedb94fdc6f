package com.cynevex.app.presentation.ui.editplace

import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.ykan

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.layout.RowScope

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun addressHintContent() {
    // Every text uses the ykan font family; only the back-button text uses cynevexPink.
    Text("آدرس دقیق مکان را وارد کنید", color = Color.Black, fontFamily = ykan)
}

/**
 * FontWeight.Bold sets this apart; the other texts keep the default weight.
 */
@Composable
internal fun errorTextContent() {
    Text("خطا", fontWeight = FontWeight.Bold, fontFamily = ykan)
}

@Composable
internal fun backButtonContent(scope: RowScope) {
    Text("باشه", color = cynevexPink, fontFamily = ykan)
}

@Composable
internal fun exampleTextContent() {
    Text("مثلاً: خانه، محل کار، ...", color = Color.Black, fontFamily = ykan)
}
