/*
 * Two composable factories each return a RowScope lambda that draws one fixed label at 17sp in the
 * ykan font, for use as button content.
 */
package com.cynevex.app.presentation.ui.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.ykan

/**
 * Returns the lambda without drawing it, so the caller's Row-scoped slot runs it.
 */
@Composable
fun buttonContent(): @Composable RowScope.() -> Unit = {

    Text(
        text = "بروزرسانی",
        fontSize = 17.sp,
        fontFamily = ykan,
    )

}

@Composable
fun outlinedButtonContent(): @Composable RowScope.() -> Unit = {
    Text(
        text = "انصراف",
        fontSize = 17.sp,
        fontFamily = ykan,
    )
}
