/*
 * Fills a bottom sheet with a fixed, centered status message followed by a small gap.
 */
package com.cynevex.app.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cynevex.app.ui.theme.cynevexBlack
import com.cynevex.app.ui.theme.ykan

@Composable
fun ColumnScope.shareSheetContent() {
    // navigationBarsPadding adds the system navigation bar inset inside the 16dp padding, which
    // keeps the text clear of that bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc...",
            color = cynevexBlack,
            fontSize = 14.sp,
            fontFamily = ykan
        )

        // Leaves 8dp below the message before the sheet content ends.
        Spacer(Modifier.height(8.dp))

    }
}
