package com.cynevex.app.presentation.ui.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.room.m0_2
import b2.t_2
import com.cynevex.app.ui.theme.cynevexRed
import com.cynevex.app.ui.theme.ykan
import d0.a2_2
import j3.s_2
import o3.a_2
import u1.o_2

/**
 * RowScope receiver restricts this to a Row's content, such as a button label.
 */
@Composable
internal fun RowScope.ComingSoonContent() {
    Text(
        text = "به زودی",
        color = t_2.f,
        fontSize = a_2.D(18),
        fontWeight = s_2.s,
        fontFamily = ykan
    )
}

@Composable
internal fun RetryIcon() {
    // A contentDescription is set, so accessibility services announce this icon instead of
    // skipping it.
    Icon(
        imageVector = m0_2.J(),
        contentDescription = "تلاش مجدد",
        modifier = a2_2.k(o_2.k, 24),
        tint = cynevexRed
    )
}
