/*
 * Small fixed composables: a one-line title, two 12dp spacers, a gray back icon and one that draws
 * nothing.
 */
package com.cynevex.app.presentation.ui.ticket

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.cynevex.app.R
import com.cynevex.app.ui.theme.ykan

/**
 * Emits no UI at all.
 */
@Composable
internal fun empty() {
}

@Composable
internal fun chatTextContent() {
    // One line at most, so longer text is cut with an ellipsis instead of wrapping.
    Text(
        "گفتگو با پشتیبانی",
        fontFamily = ykan,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )

}

/**
 * Matches spacerItemSecond exactly, so a change to one leaves the two unequal.
 */
@Composable
internal fun spacerItemFirst() {
    Spacer(modifier = Modifier.height(12.dp))

}

@Composable
internal fun spacerItemSecond() {
    Spacer(modifier = Modifier.height(12.dp))

}

@Composable
internal fun backIconContent() {
    // The gray tint replaces the drawable's own colors, and the description labels the icon for
    // accessibility services.
    Icon(
        painter = painterResource(R.drawable.back),
        contentDescription = "بازگشت",
        tint = Color.Gray
    )

}
