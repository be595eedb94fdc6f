/*
 * Fixed colours as 0xAARRGGBB values, all with alpha FF and so fully opaque. The Cynevex ones are
 * what the components use, e.g. CynevexPink as AppButton's default fill.
 */
package com.cynevex.app.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFFF7DA3)

val Purple40 = Color(0xFF6650A4)
val PurpleGrey40 = Color(0xFF625771)
val Pink40 = Color(0xFF7D5260)

val CynevexPink = Color(0xFFFA627D)
val CynevexBackground = Color(0xFFFFFAFC)
val CynevexBlack = Color(0xFF000000)
val CynevexBlue = Color(0xFF3293A6)
val CynevexRed = Color(0xFFFF3333)
/**
 * CynevexGreen holds the same value as CynevexPink and RedFill, so changing one of them leaves the
 * others unchanged.
 */
val CynevexGreen = Color(0xFFFA627D)


val CynevexGreenfill = Color(0xFFF5FFF7)
val Mahmelfill = Color(0xFFFFD9E4)
val RedFill = Color(0xFFFA627D)
val Mahmelfills = Color(0xFFD9F4FF)
val CynevexTitle = Color(0xFF38101B)

// Lower-case names the screens read for the same colours.
@get:JvmName("cynevexPink") val cynevexPink = CynevexPink
@get:JvmName("cynevexBackground") val cynevexBackground = CynevexBackground
@get:JvmName("cynevexBlack") val cynevexBlack = CynevexBlack
@get:JvmName("cynevexRed") val cynevexRed = CynevexRed
@get:JvmName("cynevexGreen") val cynevexGreen = CynevexGreen
@get:JvmName("cynevexTitle") val cynevexTitle = CynevexTitle
