/*
 * Small fixed composables: two full-width 12sp prompt texts in the ykan font, an add icon and one
 * that draws nothing.
 */
package com.cynevex.app.presentation.ui.ticket

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.ykan

/**
 * Emits no UI at all.
 */
@Composable
internal fun emptyTicketContent() {
}

@Composable
internal fun descriptionPromptContent() {
    // The text fills the width, so TextAlign.Start has room to act and follows layout direction,
    // meaning the right edge in right-to-left layouts.
    Text(
        "توضیحات خود را وارد کنید",
        modifier = Modifier.fillMaxWidth(),
        fontSize = 12.sp,
        fontFamily = ykan,
        textAlign = TextAlign.Start
    )

}

@Composable
internal fun subjectPromptContent() {
    // Same styling as descriptionPromptContent; only the text differs.
    Text(
        "لطفا موضوع خود را بنویسید",
        modifier = Modifier.fillMaxWidth(),
        fontSize = 12.sp,
        fontFamily = ykan,
        textAlign = TextAlign.Start
    )

}

@Composable
internal fun sendMessageButton() {
    // The description gives accessibility services a label for an icon that shows no text.
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "ارسال پیام جدید"
    )

}
