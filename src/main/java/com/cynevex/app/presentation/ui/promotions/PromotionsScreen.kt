/*
 * Shows the user's discount codes from PromotionsViewModel's uiState as a list of cards, with a
 * spinner while loading and a message when the list is empty. PromotionsScreen reads the state and
 * hands each discount's code, percent and expiry to PromotionCard. PromotionCard turns the UTC
 * expiry timestamp into a Persian calendar date written in Persian digits. Tapping a card calls
 * back into PromotionsScreen, which copies the code to the clipboard and shows a toast.
 * julianDayNumber and the two toPersianDigits extensions serve that date and number formatting.
 */
package com.cynevex.app.presentation.ui.promotions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.ui.theme.cynevexBlack
import com.cynevex.app.ui.theme.cynevexBackground
import com.cynevex.app.ui.theme.cynevexTitle
import com.cynevex.app.ui.theme.ykan
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Draws the header first, then exactly one of three bodies: loading, empty or the list. onBack
 * runs only from the round back button.
 */
@Composable
fun PromotionsScreen(
    onBack: () -> Unit = {},
    onAction: () -> Unit = {},
    model: PromotionsViewModel = hiltViewModel()
) {
    // Each new uiState value triggers recomposition. collectAsState with no initial value requires
    // uiState to be a StateFlow.
    val uiState by model.uiState.collectAsState()
    // Captured here so the onCopy lambda can reach the clipboard service and show the toast.
    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxSize()
            .background(cynevexBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
    ) {

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 40dp spacer matches the 40dp back button, so SpaceBetween keeps the title
            // centred between them.
            Spacer(Modifier.size(40.dp))

            Text(
                text = "تخفیف\u200cها",
                fontFamily = ykan,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = cynevexTitle
            )

            Card(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickable { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.back),
                        contentDescription = "بازگشت",
                        modifier = Modifier.padding(8.dp),
                        tint = Color.Gray
                    )
                }
            }
        }

        // These two spacers add 36dp below the header's own 24dp of bottom padding.
        Spacer(Modifier.height(16.dp))

        Spacer(Modifier.height(20.dp))

        // Loading takes priority: while isLoading is true, the list is hidden even if discounts
        // already has items.
        if (uiState.isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (uiState.discounts.isEmpty()) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text("تخفیف\u200cها و مشوقی وجود ندارد", fontFamily = ykan, fontSize = 16.sp, color = Color.Gray)
            }
        } else {
            LazyColumn {
                // A null code is both shown and copied as the placeholder label, and a null
                // percent shows as 0.
                items(uiState.discounts) { item ->
                    val code = item.code ?: "کد تخفیف"
                    val percent = item.discountPercent ?: 0
                    val expire = item.expiresAt

                    PromotionCard(
                        code = code,
                        discountPercent = percent,
                        expiresAt = expire,
                        onCopy = { code ->
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("discount_code", code)
                            clipboard.setPrimaryClip(clip)

                            Toast.makeText(
                                context,
                                "کد تخفیف کپی شد: $code",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )

                    // Added after every item, including the last one.
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * The whole card is the tap target for onCopy. expireText is recomputed on every recomposition.
 */
@Composable
private fun PromotionCard(
    code: String,
    discountPercent: Int,
    expiresAt: String?,
    onCopy: (String) -> Unit
) {
    // A null expiresAt shows the fallback label. A parsable one shows as year/month/day in the
    // Persian calendar. Anything that throws during conversion shows the raw string.
    val expireText = expiresAt?.let {
        try {
            // 'Z' is quoted, so it only matches a literal Z. The timestamp is then read as UTC.
            // A string in any other shape throws, and the
            // catch below shows it as-is.
            val parsedDate: Date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
            // GregorianCalendar() uses the device's default time zone. Its day fields are
            // therefore the local date of the UTC instant, which near midnight can be one day off
            // from the UTC date.
            val calendar = GregorianCalendar()
            calendar.time = parsedDate
            val dayNumber = julianDayNumber(calendar)

            // Gregorian date of the day number
            val dayNumberTimesFour = 4 * dayNumber
            // These integer steps invert julianDayNumber. For 2460390, cycle is 149203243 and
            // dayOfCycle is 403, which give day 20, month index 2 and year 2024.
            val cycle = (dayNumberTimesFour + 183187720) / 146097 * 3 / 4 * 4 + (139361631 + dayNumberTimesFour) - 3908
            val dayOfCycle = cycle % 1461 / 4 * 5 + 308
            val gregorianDay = dayOfCycle % 153 / 5 + 1
            // gregorianMonth counts from 0, as GregorianCalendar's constructor expects. The year
            // formula adds 1 to it to get the usual month number.
            val gregorianMonth = dayOfCycle / 153 % 12
            val gregorianYear = (8 - (gregorianMonth + 1)) / 6 + (cycle / 1461 - 100100)

            // Only the year of this round-tripped date is kept. The day itself stays represented
            // by dayNumber.
            val year = GregorianCalendar(gregorianYear, gregorianMonth, gregorianDay).get(Calendar.YEAR)
            var persianYear = year - 621

            // Day of March on which the Persian year starts
            val breaks = intArrayOf(
                -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262,
                2324, 2394, 2456, 3178
            )
            // Walks consecutive pairs of breaks. For each span it adds 8 leap years per full 33
            // years, plus one per four leftover years, to leapCount. It stops at the pair that
            // contains persianYear. If persianYear is 3178 or later, no pair matches and marchDay
            // stays 0.
            var previousBreak = breaks[0]
            var leapCount = -14
            var marchDay = 0
            for (index in 1..19) {
                val currentBreak = breaks[index]
                val jump = currentBreak - previousBreak
                if (persianYear < currentBreak) {
                    val offset = persianYear - previousBreak
                    var leaps = (offset % 33 + 3) / 4 + (offset / 33 * 8 + leapCount)
                    if (jump % 33 == 4 && jump - offset == 4) {
                        leaps++
                    }
                    // Subtracts the Gregorian leap count from the Persian one. For 2024, Persian
                    // year 1403 stops at break 1635 with leaps 341. The Gregorian term is 506 - 15
                    // - 150 = 341, so marchDay is 20.
                    marchDay = leaps - (year / 4 - (year / 100 + 1) * 3 / 4 - 150) + 20
                    break
                }
                leapCount += jump / 33 * 8 + jump % 33 / 4
                previousBreak = currentBreak
            }

            // This is 0 on the first day of the Persian year. For 2024-03-20 it is 0, which gives
            // 1403/1/1.
            var daysSinceNewYear = dayNumber - julianDayNumber(GregorianCalendar(year, Calendar.MARCH, marchDay))
            val persianMonth: Int
            val persianDay: Int
            if (daysSinceNewYear < 0) {
                // The date belongs to the previous Persian year, whose length depends on it being leap
                val leapBreaks = intArrayOf(
                    -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192,
                    2262, 2324, 2394, 2456, 3178
                )
                var leapPreviousBreak = leapBreaks[0]
                var leap = 0
                // Repeats the same break walk to find leap, the number of years since the last
                // Persian leap year, from 0 to 4. An offset of 0 gives 0, and an offset of 32
                // gives -1, which is then mapped to 4.
                for (index in 1..19) {
                    val currentBreak = leapBreaks[index]
                    val jump = currentBreak - leapPreviousBreak
                    if (persianYear < currentBreak) {
                        var offset = persianYear - leapPreviousBreak
                        // When fewer than 6 years remain before the next break, offset becomes
                        // (jump + 4) / 33 * 33 plus the negative distance to that break.
                        if (jump - offset < 6) {
                            offset = (jump + 4) / 33 * 33 + (offset - jump)
                        }
                        leap = ((offset + 1) % 33 - 1) % 4
                        if (leap == -1) {
                            leap = 4
                        }
                        break
                    }
                    leapPreviousBreak = currentBreak
                }
                // leap was computed for year - 621, so leap 1 means the previous year, the one
                // this date falls in, is a leap year. Then -1 becomes 179, which is month 12, day
                // 30. Otherwise -1 becomes 178, which is month 12, day 29.
                daysSinceNewYear += if (leap == 1) 180 else 179
                persianYear = year - 622
                persianMonth = daysSinceNewYear / 30 + 7
                persianDay = daysSinceNewYear % 30 + 1
            } else if (daysSinceNewYear <= 185) {
                // The first six months have 31 days, covering days 0 to 185. For example, day 40
                // is month 2, day 10.
                persianMonth = daysSinceNewYear / 31 + 1
                persianDay = daysSinceNewYear % 31 + 1
            } else {
                // The later months have 30 days, counted from day 186. For example, day 200
                // becomes 14, which is month 7, day 15.
                daysSinceNewYear -= 186
                persianMonth = daysSinceNewYear / 30 + 7
                persianDay = daysSinceNewYear % 30 + 1
            }

            "${persianYear.toString().toPersianDigits()}/${persianMonth.toString().toPersianDigits()}/${persianDay.toString().toPersianDigits()}"
        } catch (_: Exception) {
            // The caught input is returned unchanged, with its Latin digits intact.
            it
        }
    } ?: "نامشخص"

    // A tap anywhere on the card copies its code, including the placeholder label when the code
    // was null.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCopy(code) },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(Modifier.padding(16.dp)) {

            Text(
                text = code,
                fontFamily = ykan,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                color = cynevexBlack
            )

            Spacer(Modifier.height(8.dp))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Text("درصد تخفیف:", fontFamily = ykan, fontSize = 14.sp, color = Color.Gray)

                // A negative percent keeps its minus sign, because toPersianDigits passes
                // non-digit characters through unchanged.
                Text(
                    text = "${discountPercent.toPersianDigits()}%",
                    fontFamily = ykan,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFE53935)
                )

            }

            Spacer(Modifier.height(6.dp))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Text("تاریخ انقضا:", fontFamily = ykan, fontSize = 14.sp, color = Color.Gray)

                // Either a Persian date, the raw timestamp or the fallback label, as decided
                // above.
                Text(
                    text = expireText,
                    fontFamily = ykan,
                    fontSize = 14.sp,
                    color = Color.Gray
                )

            }
        }
    }
}

/**
 * Converts English digits to Persian digits
 */
fun String.toPersianDigits(): String {
    // The map is rebuilt on every call. Any character without an entry, such as '/' or '-', is
    // kept as it is.
    val persianDigits = mapOf(
        '0' to '۰',
        '1' to '۱',
        '2' to '۲',
        '3' to '۳',
        '4' to '۴',
        '5' to '۵',
        '6' to '۶',
        '7' to '۷',
        '8' to '۸',
        '9' to '۹'
    )
    return this.map { persianDigits[it] ?: it }.joinToString("")
}

/**
 * Goes through toString, so a negative Int keeps its leading '-'.
 */
fun Int.toPersianDigits(): String = this.toString().toPersianDigits()

/**
 * Julian day number of the calendar's Gregorian date, the inverse of the day-number-to-Gregorian
 * steps in PromotionCard. Every division truncates, as those steps expect; for example
 * 2024-03-20 gives 2460390.
 */
private fun julianDayNumber(calendar: GregorianCalendar): Int {
    // Reads the calendar's fields in its own time zone. month is shifted to count from 1, because
    // Calendar.MONTH counts from 0.
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val dayNumber = (year + (month - 8) / 6 + 100100) * 1461 / 4 +
        (153 * ((month + 9) % 12) + 2) / 5 + day - 34840408
    // Subtracts the Gregorian century correction of three days per four centuries, counted from
    // the same month-adjusted year.
    return dayNumber - (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 + 752
}
