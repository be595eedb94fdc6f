package com.cynevex.app.presentation.ui.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import b2.t_2
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.ykan
import d0.a2_2
import j3.s_2
import o3.a_2

/**
 * Private, so it can only be used from composables in this file.
 */
@Composable
private fun TomanLabel() {
    Text(
        text = "تومان",
        fontSize = a_2.D(14),
        fontFamily = ykan
    )
}

@Composable
private fun MaxChargeLabel() {
    Text(
        text = "حداکثر ۲۰ میلیون تومان".toPersianDigit(),
        modifier = a2_2.d(Modifier, 1.0f),
        color = t_2.d,
        fontSize = a_2.D(14),
        fontFamily = ykan,
        textAlign = TextAlign.Center
    )
}

/**
 * The RowScope receiver lets this be called only inside a Row scope, such as a button's content.
 */
@Composable
private fun RowScope.RetryButtonContent() {
    Text(
        "تلاش مجدد",
        color = cynevexPink,
        fontWeight = s_2.s,
        fontFamily = ykan
    )
}
