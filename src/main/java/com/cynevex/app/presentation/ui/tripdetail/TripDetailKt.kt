/*
 * Renders a read-only detail view of one trip from the state of a Hilt-injected
 * TripDetailViewModel, whose uiState is collected as Compose state and whose one-off effects
 * become toasts. The layout is a fixed header, then a scrollable card, then a bottom row of two
 * buttons. The card stacks driver info, date and price, the user's rating with feedback chips and
 * description, and the route addresses. Both buttons turn the trip's points into a
 * PrefillTripData, serialize it to JSON with Gson, percent-encode it and pass the string to
 * onRepeat; one keeps the route as is and the other reverses it. Private composables handle the
 * repeated row, chip and box layouts, and a String extension maps Persian digits to ASCII so the
 * score can be parsed.
 */
package com.cynevex.app.presentation.ui.tripdetail

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.home.DestinationPoint
import com.cynevex.app.presentation.ui.home.PrefillTripData
import com.cynevex.app.presentation.ui.trip.tripStatusToPersian
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Ykan

/**
 * Draws one route point as an icon followed by a label and an address. The label is tinted with
 * the same color as the icon, so origin and destination rows differ by both icon and color. The
 * address is capped at two lines, so a very long address is cut off rather than making the card
 * taller.
 */
@Composable
private fun AddressRowInline(iconRes: Int, iconTint: Color, label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )
        Spacer(Modifier.width(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                label,
                color = iconTint,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Ykan
            )
            Spacer(Modifier.width(6.dp))
            Text(
                value,
                color = Color(0xFF2D3748),
                fontSize = 14.5.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp,
                maxLines = 2
            )
        }
    }
}

/**
 * Two-column row used for date, time and the undiscounted price. SpaceBetween pushes the gray
 * label to one edge and the bold value to the other. Callers can override the value color and
 * size, as the plain price row does with pink at 18sp.
 */
@Composable
private fun DetailRow(label: String, value: String, valueColor: Color = Color.Black, valueFontSize: TextUnit = 16.sp) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, fontSize = 15.sp, color = Color(0xFF718096), fontWeight = FontWeight.Medium, fontFamily = Ykan)
        Text(value, fontSize = valueFontSize, color = valueColor, fontWeight = FontWeight.Bold, fontFamily = Ykan)
    }
}

/**
 * Bordered pill for one feedback point. The border color is the only visual difference: light
 * green when positive is true and the pink brand color otherwise. clip comes before background so
 * the white fill follows the 18dp rounded corners, and padding is applied last so the text sits
 * inside the border.
 */
@Composable
private fun FeatureChip(text: String, positive: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .border(
                width = 1.dp,
                color = if (positive) Color(0xFF98FFB4) else CynevexPink,
                shape = RoundedCornerShape(18.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            fontSize = 13.5.sp,
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            fontFamily = Ykan
        )
    }
}

/**
 * Tinted box showing the user's free-text trip description under a fixed pink heading, with a
 * faint pink border at 25 percent alpha on the same 16dp corners as the clip.
 */
@Composable
private fun TripDescriptionBox(description: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFFFF7FA))
            .border(
                width = 1.dp,
                color = CynevexPink.copy(alpha = 0.25f),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        Text(
            text = "توضیحات شما",
            fontSize = 14.sp,
            color = CynevexPink,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
        // Digits in the description are converted to Persian for display. The text direction is
        // forced to right-to-left, so a description that starts with Latin characters or digits
        // still lays out like the rest of the screen.
        Text(
            text = description.toPersianDigit(),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF2D3748),
            fontSize = 14.sp,
            fontFamily = Ykan,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = TextStyle(textDirection = TextDirection.Rtl)
        )
    }
}

/**
 * Entry point of the trip detail screen. onBackClick fires from the round back button in the
 * header, and onRepeat receives the percent-encoded JSON PrefillTripData built by either bottom
 * button; the caller decides what to do with that string. modifier is applied to the outer column
 * only.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun TripDetailScreen(
    onBackClick: () -> Unit,
    onRepeat: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TripDetailViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Every change to uiState recomposes the screen, and all fields read below come from this one
    // snapshot, so the header, card and button payloads always agree.
    val state by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()

    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted on recomposition; it is cancelled when the screen leaves composition. Each
    // ShowToast effect becomes a long toast using the context captured above.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is TripDetailViewModel.Effects.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_LONG)
                    .show()
            }

        }
    }

    // Padding is applied before background, so the navigation bar inset is not painted with
    // CynevexBackground.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(CynevexBackground)
    ) {
        // The title is centered in the box, and the 40dp back button is aligned separately to the
        // end edge. This keeps the title centered on the screen whatever the button's size.
        // statusBarsPadding keeps both below the status bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp, bottom = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "جزئیات سفر",
                fontSize = 22.sp,
                color = CynevexTitle,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
            Card(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The clickable box fills the whole 40dp card, so a tap anywhere in the circle
                // triggers onBackClick. The icon's 8dp padding only shrinks the drawn arrow, not
                // the touch area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onBackClick() },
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

        // weight(1f) gives this box all the height left between the header and the button row, so
        // the buttons stay pinned to the bottom while only the card scrolls. verticalScroll comes
        // before padding, so the padding scrolls along with the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                shape = RoundedCornerShape(20.dp)
            ) {
                // Four sections (driver, date and price, rating, addresses) are separated by
                // dividers plus these 24dp gaps.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .size(72.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFFF8FAFC))
                                    .border(2.dp, CynevexPink.copy(alpha = 0.2f), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // A remote photo is loaded only when driverPhoto is non-empty.
                                // While it loads or if it fails, the same local drawable is shown
                                // at 60dp. With no URL at all, that drawable is drawn instead as a
                                // smaller 36dp pink-tinted icon.
                                if (state.driverPhoto.isNotEmpty()) {
                                    AsyncImage(
                                        model = state.driverPhoto,
                                        contentDescription = "Driver Photo",
                                        modifier = Modifier
                                            .size(60.dp)
                                            .clip(CircleShape),
                                        error = painterResource(R.drawable.pic),
                                        placeholder = painterResource(R.drawable.pic)
                                    )
                                } else {
                                    Icon(
                                        painter = painterResource(R.drawable.pic),
                                        contentDescription = "تصویر راننده",
                                        modifier = Modifier.size(36.dp),
                                        tint = CynevexPink
                                    )
                                }
                            }
                            Spacer(Modifier.width(12.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                // The fixed title prefix is added only when the name is non-empty
                                // and differs from the literal 'همسفر'; otherwise the name is
                                // shown exactly as received.
                                val driverName =
                                    if (state.driverName.isNotEmpty() && state.driverName != "همسفر") {
                                        "سرکار خانم " + state.driverName
                                    } else {
                                        state.driverName
                                    }
                                // basicMarquee scrolls a name that is too wide for the column,
                                // repeating up to 20 times before it stops.
                                Text(
                                    text = driverName,
                                    modifier = Modifier.basicMarquee(iterations = 20),
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = Ykan
                                )
                                Text(
                                    text = state.carType,
                                    color = Color(0xFF4A5568),
                                    fontSize = 14.sp,
                                    fontFamily = Ykan
                                )
                                // Only "arrived" is green and only the two canceled statuses are
                                // red. Any other status, including unknown values, is gray, while
                                // tripStatusToPersian supplies the label text itself.
                                val statusColor = when (state.status) {
                                    "arrived" -> Color(0xFF4CAF50)
                                    "canceled-by-user", "canceled-by-driver" -> CynevexRed
                                    else -> Color.Gray
                                }
                                Text(
                                    text = tripStatusToPersian(state.status),
                                    color = statusColor,
                                    fontSize = 13.sp,
                                    fontFamily = Ykan
                                )
                            }
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFEDF2F7)
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        DetailRow("تاریخ سفر", state.date)
                        DetailRow("زمان شروع سفر", state.time)
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            // The discounted layout needs both discountPercent and finalPrice; if
                            // either is null, the plain price row is used. In the discounted
                            // layout the original cost is struck through and finalPrice is shown
                            // in green beneath it. discountPercent itself is never displayed, only
                            // tested.
                            if (state.discountPercent != null && state.finalPrice != null) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        "مبلغ سفر",
                                        color = Color(0xFF718096),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = Ykan
                                    )
                                    Text(
                                        "${state.cost} تومان",
                                        color = Color.Gray.copy(alpha = 0.6f),
                                        fontSize = 14.sp,
                                        fontFamily = Ykan,
                                        style = TextStyle(
                                            textDecoration = TextDecoration.LineThrough,
                                            textAlign = TextAlign.Right,
                                            textDirection = TextDirection.Rtl
                                        )
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        "",
                                        color = Color(0xFF4CAF50),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = Ykan
                                    )
                                    Text(
                                        (state.finalPrice ?: "۰") + " تومان",
                                        color = Color(0xFF4CAF50),
                                        fontSize = 16.sp,
                                        fontFamily = Ykan
                                    )
                                }
                            } else {
                                // Without a discount, cost is shown once, in pink at 18sp, through
                                // the shared two-column row.
                                DetailRow(
                                    "مبلغ سفر",
                                    "${state.cost} تومان",
                                    valueColor = CynevexPink,
                                    valueFontSize = 18.sp
                                )
                            }
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFEDF2F7)
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "امتیاز شما به راننده",
                                color = Color(0xFF718096),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = Ykan
                            )
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color(0xFFFFD9E4))
                            ) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val score = state.tripScore.persianToEnglishDigits().toDoubleOrNull()
                                    if (score != null && score > 0.0) {
                                        Text(
                                            "۵/",
                                            fontSize = 12.sp,
                                            fontFamily = Ykan,
                                            style = TextStyle(textDirection = TextDirection.Rtl)
                                        )
                                        // The unconverted score string is what gets displayed, so
                                        // its digits stay as they came in state.
                                        Text(state.tripScore, fontSize = 16.sp, fontFamily = Ykan)
                                    } else {
                                        Text("-", fontSize = 18.sp, fontFamily = Ykan)
                                    }
                                    Spacer(Modifier.width(4.dp))
                                    Icon(
                                        painter = painterResource(R.drawable.star),
                                        contentDescription = "ستاره",
                                        modifier = Modifier.size(18.dp)
                                    )
                                }
                            }
                        }

                        // Chips wrap onto new lines as space runs out. Positive points are always
                        // laid out before negative ones, each list in its own order.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            state.positivePoints.forEach { FeatureChip(text = it, positive = true) }
                            state.negativePoints.forEach { FeatureChip(text = it, positive = false) }
                        }

                        // isNotBlank also hides a description made only of whitespace, so the box
                        // never appears with just the heading.
                        if (state.description.isNotBlank()) {
                            TripDescriptionBox(description = state.description)
                        }
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFEDF2F7)
                    )

                    // The origin is listed first, then each destination in list order; an empty
                    // destination list leaves only the origin row.
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        AddressRowInline(
                            R.drawable.origin,
                            CynevexPink,
                            "مبدأ:",
                            state.origin.address.toPersianDigit()
                        )
                        state.destinations.forEach { dest ->
                            AddressRowInline(
                                R.drawable.dest,
                                Color.Gray,
                                "مقصد:",
                                dest.address.toPersianDigit()
                            )
                        }
                    }
                }
            }
        }

        // Both buttons share the row equally through weight(1f) and hand the same payload shape to
        // onRepeat.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Repeat keeps the route unchanged: the trip's origin stays the origin and the
            // destinations keep their order, each copied into a DestinationPoint. Uri.encode
            // percent-encodes the JSON, so quotes, slashes, spaces and similar characters in
            // addresses cannot break the string when it is placed in a URI or route.
            AppButton(
                text = "تکرار این سفر",
                onClick = {
                    val dests = state.destinations.map {
                        DestinationPoint(it.lat, it.lng, it.address)
                    }
                    val prefillData = PrefillTripData(
                        originLat = state.origin.lat,
                        originLng = state.origin.lng,
                        destinations = dests
                    )
                    val jsonExtras = Uri.encode(Gson().toJson(prefillData))
                    onRepeat(jsonExtras)
                }, modifier = Modifier.weight(1f)
            )
            // Return builds the reverse route. With origin O and destinations A, B, C, the new
            // origin is C and the destinations become B, A, then O, so the trip goes back through
            // the same stops to the original origin. With a single destination A, the result is
            // origin A with O as the only destination.
            AppButton(
                text = "بازگشت این سفر",
                onClick = {
                    if (state.destinations.isEmpty()) {
                        Toast.makeText(context, "مقصدی برای بازگشت وجود ندارد", Toast.LENGTH_SHORT)
                            .show()
                        // Exits before building a payload, because last() below would throw on an
                        // empty list and there would be no point to start the return from.
                        return@AppButton
                    }

                    val lastDest = state.destinations.last()
                    // مقصد آخر، مبدأ سفر بازگشت است؛ بقیه به ترتیب معکوس می‌آیند
                    val reversedDest = ArrayList<DestinationPoint>().apply {
                        // Walks the indices from last to first and skips the final index, since
                        // that point already became the new origin. For A, B, C (indices 2, 1, 0)
                        // index 2 is skipped, then B and A are added.
                        for (i in state.destinations.indices.reversed()) {
                            if (i < state.destinations.size - 1) {
                                val d = state.destinations[i]
                                // Each kept point is copied field by field into a new
                                // DestinationPoint, the same mapping the repeat button does with
                                // positional arguments.
                                add(
                                    DestinationPoint(
                                        lat = d.lat,
                                        long = d.lng,
                                        address = d.address
                                    )
                                )
                            }
                        }
                    }

                    // نقطه آخر: مبدأ اصلی (پایانِ بازگشت)
                    reversedDest.add(
                        DestinationPoint(
                            lat = state.origin.lat,
                            long = state.origin.lng,
                            address = state.origin.address
                        )
                    )

                    val prefillData = PrefillTripData(
                        originLat = lastDest.lat,
                        originLng = lastDest.lng,
                        destinations = reversedDest
                    )

                    val jsonExtras = Uri.encode(Gson().toJson(prefillData))
                    onRepeat(jsonExtras)
                },
                modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Returns a copy of the string with each Persian digit replaced by its ASCII counterpart and every
 * other character kept as is, so "۱۲a" becomes "12a". Used above so the rating can be parsed as a
 * number.
 */
fun String.persianToEnglishDigits(): String {
    val map = mapOf(
        '۰' to '0',
        '۱' to '1',
        '۲' to '2',
        '۳' to '3',
        '۴' to '4',
        '۵' to '5',
        '۶' to '6',
        '۷' to '7',
        '۸' to '8',
        '۹' to '9'
    )
    // String.map visits each character and yields a list of Chars, which joinToString("") joins
    // back into a string. A character with no entry in the table falls through the elvis
    // unchanged.
    return map { map[it] ?: it }.joinToString("")
}
