/*
 * Builds the app's font families from bundled font resources. Ykan, also reached as ykan and
 * cynevexFontFamily, is the family the components set on their texts.
 */
package com.cynevex.app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cynevex.app.R

val BKoodkBd = FontFamily(Font(R.font.bkoodkbd, FontWeight.Normal))
val Ykan = FontFamily(Font(R.font.iransans, FontWeight.Normal))
val TimesNewRoman = FontFamily(Font(R.font.times))

// Lower-case names the screens read for the same family.
@get:JvmName("ykan") val ykan = Ykan
@get:JvmName("cynevexFontFamily") val cynevexFontFamily = Ykan
