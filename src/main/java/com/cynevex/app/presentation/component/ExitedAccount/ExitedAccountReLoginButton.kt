/*
 * Draws the re-login button's label as Text in the ykan font with the theme's labelLarge style.
 * Being a RowScope extension, it can only be called inside a row's content, such as a button's.
 */
package com.cynevex.app.presentation.component.ExitedAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cynevex.app.ui.theme.ykan

/** رندر محتوای دکمهٔ «ورود مجدد به حساب کاربری». */
@Composable
fun RowScope.renderReLoginButtonContent() {
    Text(
        text = " ورود مجدد به حساب کاربری",
        fontFamily = ykan,
        style = MaterialTheme.typography.labelLarge,
    )
}
