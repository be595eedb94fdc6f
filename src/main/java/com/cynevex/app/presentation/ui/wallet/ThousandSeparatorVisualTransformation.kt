/*
 * Shows input text with grouping separators and Persian digits, while the field's value stays as
 * the raw text. The raw text passes through addThousandSeparators and then toPersianDigit. The
 * OffsetMapping moves cursor positions between the two texts by counting digits only, so offsets
 * match only when every raw character becomes one displayed digit.
 */
package com.cynevex.app.presentation.ui.wallet

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.cynevex.app.presentation.component.toPersianDigit

class ThousandSeparatorVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val withSeparators = addThousandSeparators(raw)

        val displayed = withSeparators.toPersianDigit()

        val offsetMapping = object : OffsetMapping {
            private val original = raw
            private val formatted = displayed

            // Returns the index just past the target-th digit. In ۱,۲۳۴, offset 2 passes ۱, the
            // comma and ۲, which gives 3, and offset 0 gives 0.
            override fun originalToTransformed(offset: Int): Int {
                // Clamping keeps the count of digits to walk inside the raw text.
                val target = offset.coerceIn(0, original.length)
                var seen = 0
                var index = 0
                // Walk the full formatted text so separators after the cursor are grouped correctly
                while (index < formatted.length && seen < target) {
                    if (formatted[index].isDigit() || formatted[index] in '۰'..'۹') seen++
                    index++
                }
                return index
            }

            // For example, offset 3 in ۱,۲۳۴ gives the prefix ۱,۲, which holds two digits, so the
            // result is 2. The final clamp keeps the result within the raw text.
            override fun transformedToOriginal(offset: Int): Int {
                val clamped = offset.coerceIn(0, formatted.length)
                val prefix = formatted.take(clamped)

                // Count Latin and Persian digits; separators are skipped
                val digits = prefix.count { it.isDigit() || it in '۰'..'۹' }

                return digits.coerceIn(0, raw.length)
            }
        }

        return TransformedText(
            AnnotatedString(displayed),
            offsetMapping
        )
    }
}
