/*
 * Keeps four composable lambdas as vals of one object, so each is created once and the same
 * instance can be handed to the screen's button, dialog and text fields. None of them reads state
 * or takes parameters, so no call order matters. Every label uses the ykan font family and is
 * written as Unicode escapes. The placeholders are drawn in black, and the button label uses the
 * theme's pink.
 */
package com.cynevex.app.presentation.ui.addplace

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.ykan
import androidx.compose.ui.text.font.FontWeight

/**
 * The object is internal, so it and its lambdas are reachable only within this module.
 */
internal object ComposableSingletonsAddPlaceScreenKt {

    // Confirm button label
    internal val `lambda$-372085839`: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u0628\u0627\u0634\u0647",
            color = cynevexPink,
            fontFamily = ykan
        )
    }

    // Error dialog title
    internal val `lambda$850929144`: @Composable () -> Unit = {
        Text(
            text = "\u062e\u0637\u0627",
            fontWeight = FontWeight.Bold,
            fontFamily = ykan
        )
    }

    // Place title field placeholder
    internal val `lambda$-260054500`: @Composable () -> Unit = {
        Text(
            text = "\u0645\u062b\u0644\u0627\u064b: \u062e\u0627\u0646\u0647\u060c \u0645\u062d\u0644 \u06a9\u0627\u0631\u060c ...",
            color = Color.Black,
            fontFamily = ykan
        )
    }

    // Exact address field placeholder
    internal val `lambda$-105376571`: @Composable () -> Unit = {
        Text(
            text = "\u0622\u062f\u0631\u0633 \u062f\u0642\u06cc\u0642 \u0645\u06a9\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
            color = Color.Black,
            fontFamily = ykan
        )
    }
}
