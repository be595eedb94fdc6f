/*
 * Keeps three fixed Compose UI lambdas as values so each one is built once and reused instead of
 * being rebuilt at every call site. Two of them extend LazyItemScope and fill a list row while
 * trips are missing or loading. The third extends ColumnScope and goes inside a retry card. All
 * three draw one Text in the Ykan font, and the two list rows stretch to full width with centred
 * text.
 */
package com.cynevex.app.presentation.ui.trip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Ykan
import androidx.compose.ui.text.font.FontWeight

/**
 * Because these are vals on an object, each lambda is created once on first access, and callers
 * get the same instance on every recomposition.
 */
object ComposableSingletons {
    // List item shown when the user has no trips
    val emptyTripsItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "شما سفری ندارید",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            textAlign = TextAlign.Center
        )
    }

    // List item shown while trips are loading
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "در حال بارگذاری...",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            fontFamily = Ykan,
            textAlign = TextAlign.Center
        )
    }

    // Content of the retry card
    val retryCardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "تلاش مجدد",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = CynevexTitle,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
    }
}
