/*
 * Wraps Material3's OutlinedTextField in the app's look: Ykan font, dark text, 14dp corners and a
 * pink focused border, label and cursor. The caller owns the text: it passes value in and gets
 * each edit through onValueChange. The field always fills its parent's width.
 */
package com.cynevex.app.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan

/**
 * An outlined text input with a label and a placeholder. A non-null supportingText is shown
 * under the field, in red when isError is true.
 */
@Composable
fun AppInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    isError: Boolean = false,
    supportingText: String? = null,
    maxLines: Int = 1,
    keyboardType: KeyboardOptions = KeyboardOptions.Default
) {
    // singleLine follows maxLines: the default 1 gives a one-line field, while maxLines = 4 lets
    // text wrap up to four lines. With no supportingText, null is passed instead of an empty slot,
    // so no line is reserved under the field. keyboardType is a whole KeyboardOptions and is
    // passed on unchanged.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(color = CynevexBlack, fontSize = 16.sp, fontFamily = Ykan),
        label = { Text(text = label, fontFamily = Ykan) },
        placeholder = { Text(text = placeholder, color = Color.Gray, fontFamily = Ykan) },
        supportingText = if (supportingText != null) {
            { Text(text = supportingText, fontFamily = Ykan) }
        } else null,
        isError = isError,
        keyboardOptions = keyboardType,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = CynevexPink,
            focusedLabelColor = CynevexPink,
            cursorColor = CynevexPink
        )
    )
}
