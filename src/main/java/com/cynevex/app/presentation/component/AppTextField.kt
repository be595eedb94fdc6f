/*
 * Builds a form field as a column: a label Text above an OutlinedTextField, then an error line
 * that exists only while isError is true. Unlike AppInput, the caller supplies the text style and
 * colors. The label is drawn outside the field rather than in its label slot. The label,
 * placeholder and error text all use right-to-left direction.
 */
package com.cynevex.app.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.Ykan

/**
 * A labelled, single-line outlined field with its error text shown under it while isError is
 * true. isPassword hides the typed characters.
 */
@Composable
fun AppTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle,
    colors: TextFieldColors,
    isError: Boolean,
    errorText: String,
    isPassword: Boolean = false
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // TextAlign.Start combined with TextDirection.Rtl puts the label against the right edge.
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = CynevexBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Ykan,
            textAlign = TextAlign.Start,
            style = TextStyle(textDirection = TextDirection.Rtl)
        )

        Spacer(Modifier.height(6.dp))

        // The fixed 56dp height together with singleLine keeps the field one row tall, and 40dp
        // corners give it a pill shape. PasswordVisualTransformation changes only what is drawn,
        // so onValueChange still receives the real characters.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
            },
            isError = isError,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            singleLine = true,
            shape = RoundedCornerShape(40.dp),
            colors = colors
        )

        // The spacer and error text are composed only while isError is true, so the column grows
        // when an error appears and shrinks back when it clears.
        if (isError) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 12.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Start,
                style = TextStyle(textDirection = TextDirection.Rtl)
            )
        }
    }
}
