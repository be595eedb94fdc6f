/*
 * Provides formatting helpers for ISO instants, prices and digits. The three helpers built on
 * Instant.parse shift the instant to a zone and format it, and return an empty string on bad input
 * instead of throwing. The private Jalali converter is reached only through convertIsoToPersian.
 * The digit helpers swap ASCII digits with the characters in their arrays, and toPersianPrice
 * chains into them.
 */
package com.cynevex.app.presentation.component

import android.annotation.SuppressLint

import java.text.NumberFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

@SuppressLint("NewApi")
fun convertIsoToIranTime(isoString: String, pattern: String = "HH:mm"): String {
    return try {
        val instant = Instant.parse(isoString)
        val iranZone = ZoneId.of("Asia/Tehran")
        val zonedDateTime = instant.atZone(iranZone)
        // The locale only affects text fields such as month names; digits stay ASCII because the
        // formatter keeps the standard decimal style.
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale("fa"))
        zonedDateTime.format(formatter)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
@SuppressLint("NewApi")
fun convertIsoToPersian(isoString: String, zoneId: ZoneId = ZoneId.of("Asia/Tehran")): String {
    return try {
        val instant = Instant.parse(isoString)
        val zonedDateTime = instant.atZone(zoneId)
        gregorianToJalali(zonedDateTime.year, zonedDateTime.monthValue, zonedDateTime.dayOfMonth)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Does string slicing only, with no parsing or zone shift, so "2024-03-20T23:30:00Z" gives
 * "2024-03-20" even though that instant already falls on the next day in Tehran.
 */
fun extractDate(dateTime: String?): String {
    if (dateTime.isNullOrBlank()) return ""
    return try {
        val datePart = dateTime.substringBefore("T")
        val parts = datePart.split("-")
        if (parts.size != 3) return datePart
        "${parts[0]}-${parts[1]}-${parts[2]}"
    } catch (e: Exception) {
        dateTime
    }
}
@SuppressLint("NewApi")
fun extractTime(isoString: String): String {
    return try {
        val instant = Instant.parse(isoString)
        // Uses UTC rather than Tehran time, so "2024-03-20T10:30:05Z" gives "10:30:05"; unlike
        // convertIsoToIranTime, failures are not logged.
        val zonedDateTime = instant.atZone(ZoneOffset.UTC)
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        zonedDateTime.toLocalTime().format(formatter)
    } catch (e: Exception) {
        ""
    }
}

val Number?.toPersianPrice: String get() {
    // Null becomes 0 and toLong truncates any fraction, so 1234567.9 formats as 1,234,567 before
    // its digits are swapped; the commas stay ASCII.
    return NumberFormat.getNumberInstance(Locale.US).format(this?.toLong() ?: 0L).toPersianDigit()
}

private fun gregorianToJalali(gy: Int, gm: Int, gd: Int): String {
    val gDaysInMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    val jDaysInMonth = intArrayOf(31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29)
    val monthIndex = gm - 1
    val dayIndex = gd - 1
    // Trace for 2024-03-20: dayNumber starts at 154863 and becomes 154923 after the month sums and
    // the leap day. jDayNumber is then 154863, jy reaches 1403 with a remainder of 0, and the
    // month loop yields 1403/01/01.
    var dayNumber = 365 * (gy - 1600) + (gy - 1597) / 4 - (gy - 1501) / 100 + (gy - 1201) / 400
    for (i in 0 until monthIndex) dayNumber += gDaysInMonth[i]
    if (monthIndex > 1 && ((gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0)) dayNumber++
    var jDayNumber = dayNumber + dayIndex - 79
    // 12053 days make 33 Jalali years, 1461 days make 4 years
    var jy = 979 + 33 * (jDayNumber / 12053)
    jDayNumber %= 12053
    jy += 4 * (jDayNumber / 1461)
    jDayNumber %= 1461
    if (jDayNumber >= 366) {
        jDayNumber--
        jy += jDayNumber / 365
        jDayNumber %= 365
    }
    var jm = 0
    var jd = 0
    for (i in 0 until 12) {
        val v = jDaysInMonth[i]
        // The i == 11 test forces the last month when the remaining days exceed its length, so the
        // loop always sets jm and jd.
        if (jDayNumber < v || i == 11) {
            jm = i + 1
            jd = jDayNumber + 1
            break
        } else {
            jDayNumber -= v
        }
    }
    return String.format(Locale.US,"%04d/%02d/%02d", jy, jm, jd)
}

fun String.toEnglishDigit(): String {
    val persian = arrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    val english = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    var result = this
    persian.forEachIndexed { index, c -> result = result.replace(c, english[index]) }
    return result
}

fun String.toPersianDigit(): String {
    val english = arrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    val persian = arrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    var result = this
    english.forEachIndexed { index, c -> result = result.replace(c, persian[index]) }
    return result
}

fun Int?.toPersianDigit(): String {
    // Null gives an empty string, unlike toPersianPrice, which turns null into zero.
    return this?.toString()?.toPersianDigit() ?: ""
}
