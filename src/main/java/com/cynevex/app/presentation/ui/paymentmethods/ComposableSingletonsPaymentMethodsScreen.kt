/*
 * Defines two stateless composables with fixed content: a bold white text label and a red-tinted
 * refresh icon.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.cynevexRed
import com.cynevex.app.ui.theme.ykan

/**
 * As a RowScope extension it is callable only inside Row-scoped content, though it uses no
 * RowScope member.
 */
@Composable
internal fun RowScope.ComingSoonContent() {
    Text(
        text = "به زودی",
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = ykan
    )
}

@Composable
internal fun RetryIcon() {
    // The content description is what accessibility services announce, since the icon has no
    // visible text.
    Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = "تلاش مجدد",
        modifier = Modifier.size(24.dp),
        tint = cynevexRed
    )
}
