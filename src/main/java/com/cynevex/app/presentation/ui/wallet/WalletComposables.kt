/*
 * Private text pieces for the wallet screen, all set in the ykan font: a currency label, a
 * centered gray caption stating the charge limit, and bold pink retry text.
 */
package com.cynevex.app.presentation.ui.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.ykan

@Composable
private fun TomanLabel() {
    Text(
        text = "تومان",
        fontSize = 14.sp,
        fontFamily = ykan
    )
}

/**
 * fillMaxWidth lets TextAlign.Center center the caption across the parent's width instead of only
 * within the text's own bounds.
 */
@Composable
private fun MaxChargeLabel() {
    Text(
        text = "حداکثر ۲۰ میلیون تومان".toPersianDigit(),
        modifier = Modifier.fillMaxWidth(),
        color = Color.Gray,
        fontSize = 14.sp,
        fontFamily = ykan,
        textAlign = TextAlign.Center
    )
}

/**
 * The RowScope receiver limits calls to row content, such as a Material3 button's content lambda.
 */
@Composable
private fun RowScope.RetryButtonContent() {
    Text(
        "تلاش مجدد",
        color = cynevexPink,
        fontWeight = FontWeight.Bold,
        fontFamily = ykan
    )
}
