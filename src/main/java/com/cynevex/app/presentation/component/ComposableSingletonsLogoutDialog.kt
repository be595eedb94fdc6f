/*
 * Provides fixed-text composables used as slot contents for a logout dialog: a centered red bold
 * title, a centered body message, a cancel-button label and an empty slot. None of them takes
 * parameters or state, so text and styling can only be changed here.
 */
package com.cynevex.app.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.cynevex.app.ui.theme.ykan

@Composable
fun logoutQuestionContent() {
    Text(
        text = "خروج از حساب؟",
        modifier = Modifier.fillMaxWidth(),
        color = Color.Red,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = ykan,
        textAlign = TextAlign.Center
    )
}

// Empty slot content
@Composable
fun emptyContent() {
}

@Composable
fun logoutConfirmationContent() {
    // fillMaxWidth lets TextAlign.Center center each line across the full dialog width, and
    // lineHeight sets the spacing of wrapped lines.
    Text(
        text = "\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646\u06cc\u062f \u06a9\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u062d\u0633\u0627\u0628 \u062e\u0648\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f",
        modifier = Modifier.fillMaxWidth(),
        color = Color.Black,
        fontSize = 14.sp,
        fontFamily = ykan,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
}

/**
 * The RowScope receiver limits calls to a Row content lambda, such as a button's content.
 */
@Composable
fun RowScope.outlinedCancelButtonContent() {
    Text(
        text = "انصراف",
        fontSize = 14.sp,
        fontFamily = ykan
    )
}
