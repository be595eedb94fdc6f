/*
 * Holds two fixed composable lambdas for the full-screen map screen: a centered bold title for a
 * column-shaped card and a pink location icon. Both are created once as object vals, read no state
 * and take no parameters, so the same instances can be reused on every composition.
 */
package com.cynevex.app.presentation.ui.addplace

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.cynevexTitle
import com.cynevex.app.ui.theme.ykan
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment

/**
 * This object is public, but both of its lambdas are internal to the module.
 */
object ComposableSingletonsFullScreenMapScreenKt {

    // Title card content of the map screen
    internal val `lambda$839826996`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The Box fills the full width and then insets its content by 10 dp on each side, so a
            // short title sits in the middle of the card rather than at its start.
            Text(
                text = "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc",
                color = cynevexTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ykan
            )
        }
    }

    // My-location button icon
    internal val `lambda$2099458301`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // The icon is fixed at 24 dp, and its content description is what accessibility
            // services read in place of the image.
            Icon(
                imageVector = Icons.Filled.MyLocation,
                contentDescription = "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u0646",
                modifier = Modifier.size(24.dp),
                tint = cynevexPink
            )
        }
    }
}
