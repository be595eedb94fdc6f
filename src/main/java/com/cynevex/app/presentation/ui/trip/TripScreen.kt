/*
 * Renders the trip-history screen: a header, a stats card fed from dashboard state, and a paged
 * list of trip cards with loading, error and empty states. TripScreen collects flows from
 * TripViewModel, watches the scroll position to request the next page, and maps each TravelDoc to
 * a TripItem through toTripItem before TripCard draws it. toTripItem does the formatting: the
 * driver display name, the image URL, grouped prices, the date with a Tehran-time clock, addresses
 * and the rating as text, with Persian fallbacks for missing fields. The private helpers below it
 * format distances and numbers with three-digit grouping, build display names and turn status
 * codes into labels.
 */
package com.cynevex.app.presentation.ui.trip

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cached
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.cynevex.app.R
import com.cynevex.app.presentation.component.convertIsoToPersian
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Mahmelfill
import com.cynevex.app.ui.theme.Ykan
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * extractTime uses this zone so trip times show in Tehran local time whatever zone the device is
 * in.
 */
private val IRAN_ZONE = ZoneId.of("Asia/Tehran")

// Base address of the image server
private const val IMAGE_BASE_URL = "https://images.example"

/**
 * Draws one trip summary from a TripItem that toTripItem has already formatted; the only
 * conversion here is parsing the rate back to a number. A tap anywhere on the card reports the
 * trip id. The two buttons at the bottom have their own clickable modifiers, so taps on them go to
 * onRepeat or onReturn instead.
 */
@Composable
fun TripCard(
    item: TripItem,
    onRepeat: () -> Unit,
    onReturn: () -> Unit,
    onTripClick: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // item.id is an empty string when the source document had no id, so the receiver
                // gets "" rather than null.
                onTripClick(item.id)
            },
        shape = RoundedCornerShape(20),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(modifier = Modifier
            .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the avatar and text block all the space the rating badge
                // leaves. A long name then scrolls in its slot instead of pushing the badge off
                // the card.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The placeholder and the error image are the same local drawable, so a null
                    // URL, a slow load and a failed load all show the default avatar.
                    AsyncImage(
                        model = item.driverProfileImageUrl,
                        contentDescription = "پروفایل راننده",
                        modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(R.drawable.prof),
                        error = painterResource(R.drawable.prof)
                    )
                    Spacer(Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // basicMarquee scrolls the name sideways only when it is wider than its
                        // slot. softWrap false and maxLines 1 keep it on one line so there is
                        // something to scroll.
                        Text(
                            text = item.passengerName,
                            modifier = Modifier.basicMarquee(velocity = 20.dp),
                            fontSize = 16.sp,
                            fontFamily = Ykan,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = item.carName.toPersianDigit(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .basicMarquee(velocity = 20.dp),
                            color = Color.Gray,
                            fontSize = 13.sp,
                            fontFamily = Ykan,
                            softWrap = false,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // Only the two cancel codes and "arrived" get their own colours. Every
                        // other status, null included, is grey, which matches the else branch in
                        // tripStatusToPersian.
                        val statusColor = when (item.status) {
                            "canceled-by-driver", "canceled-by-user" -> CynevexRed
                            "arrived" -> Color(0xFF4CAF50)
                            else -> Color.Gray
                        }
                        Text(
                            text = tripStatusToPersian(item.status),
                            color = statusColor,
                            fontSize = 12.sp,
                            fontFamily = Ykan
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The rating badge is outside the weighted row, so it keeps its natural width and
                // is never squeezed.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFD9E4))
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // toTripItem stores the rate as text, so it is mapped back to ASCII digits
                        // before parsing. A missing point becomes "0" there, which fails the rate
                        // > 0.0 test here and shows a dash instead of a score. Text that cannot be
                        // parsed also gives null and the dash.
                        val rate = item.rate.persianToEnglishDigits().toDoubleOrNull()
                        if (rate != null && rate > 0.0) {
                            // This fixed out-of-five marker is shown only when a real score
                            // follows. RTL direction keeps its characters in reading order within
                            // the row.
                            Text(
                                text = "۵/",
                                fontSize = 12.sp,
                                fontFamily = Ykan,
                                style = TextStyle(textDirection = TextDirection.Rtl)
                            )
                            Text(
                                text = item.rate.toPersianDigit(),
                                fontSize = 16.sp,
                                fontFamily = Ykan
                            )
                        } else {
                            Text(
                                text = "-",
                                fontSize = 18.sp,
                                fontFamily = Ykan
                            )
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
            Spacer(modifier = Modifier.height(10.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Mahmelfill.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // SpaceBetween pushes the price block to one edge of the row and the date to the
            // other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // The struck-through price and the green final price appear only when both a
                    // discount percent and a final price exist. A final price without a discount,
                    // or a discount without a final price, falls back to the plain grey price.
                    if (item.discountPercent != null && item.finalPrice != null) {
                        Text(
                            text = item.price.toPersianDigit(),
                            textDecoration = TextDecoration.LineThrough,
                            style = TextStyle(
                                color = Color.Gray.copy(alpha = 0.6f),
                                fontSize = 14.sp,
                                fontFamily = Ykan,
                                textAlign = TextAlign.Right,
                                textDirection = TextDirection.Rtl
                            )
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = item.finalPrice.toPersianDigit(),
                            style = TextStyle(
                                color = Color(0xFF4CAF50),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Ykan,
                                textAlign = TextAlign.Right,
                                textDirection = TextDirection.Rtl
                            )
                        )
                    } else {
                        Text(
                            text = item.price.toPersianDigit(),
                            style = TextStyle(
                                color = Color.Gray,
                                fontSize = 14.sp,
                                fontFamily = Ykan,
                                textAlign = TextAlign.Right,
                                textDirection = TextDirection.Rtl
                            )
                        )
                    }
                }
                // date already holds the Persian date and the Tehran time, or a fallback label
                // when createdAt was missing.
                Text(
                    text = item.date.toPersianDigit(),
                    color = Color.Gray,
                    fontFamily = Ykan,
                    fontSize = 13.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Mahmelfill.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.origin),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFF2196F3)
                )
                Spacer(Modifier.width(6.dp))
                // Addresses are cut to one line with an ellipsis; unlike the name, they do not
                // scroll.
                Text(
                    text = item.origin.address.toPersianDigit(),
                    color = Color.Gray,
                    fontFamily = Ykan,
                    fontSize = 13.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(Modifier.height(6.dp))
            // One row is drawn for each destination, in list order. An empty list draws none,
            // leaving only the origin row above the buttons.
            item.destinations.forEach {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.dest),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color(0xFF4CAF50)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = it.address.toPersianDigit(),
                        color = Color.Gray,
                        fontFamily = Ykan,
                        fontSize = 13.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(Modifier.height(6.dp))
            }
            // The clip comes before the border so that the ripple from each half's clickable stays
            // inside the rounded outline.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(30.dp))
                    .border(1.dp, Color.Gray, RoundedCornerShape(30.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both halves have weight(1f) with a fixed 1 dp divider between them, so the
                // outline splits into two equal tap targets.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onRepeat() }
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Cached,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "تکرار این سفر",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(28.dp)
                        .background(Color.Gray.copy(alpha = 0.4f))
                )
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onReturn() }
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.back),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "بازگشت این سفر",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }
        }
    }
}

/**
 * Hosts the trip list and its pagination. Its state comes from five TripViewModel flows collected
 * as Compose state. The effect below asks for more pages as the user scrolls, and the LazyColumn
 * picks a loading, error, empty or filled layout from the same values. onRepeat is passed to both
 * route actions, so repeat and return share one navigation callback.
 */
@Composable
fun TripScreen(
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onTripClick: (String) -> Unit,
    onRepeat: (String) -> Unit,
    model: TripViewModel = hiltViewModel()
) {
    val dashboardState by model.dashboardState.collectAsState()
    val trips by model.trips.collectAsState()
    val tripsError by model.tripsError.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()
    val hasNextPage by model.hasNextPage.collectAsState()
    val listState = rememberLazyListState()
    val context = LocalContext.current

    // Loads the next page once the end of the list becomes visible
    LaunchedEffect(listState) {
        // Item 0 is always the stats card, so trip i sits at index i + 1 and the footer at
        // trips.size + 1. With 10 trips, the test index >= 10 passes once the last trip card or
        // the footer is visible. With an empty list any visible index passes, so the check also
        // fires then whenever hasNextPage is true and nothing is loading. snapshotFlow emits only
        // when the computed index changes. trips, hasNextPage and isLoadingMore are delegated
        // state reads, so the collector sees their current values.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex >= trips.size && hasNextPage && !isLoadingMore) {
                    model.loadNextPage()
                }
            }
    }

    // stats is null unless the dashboard is in the Success state. statsCard still gets the whole
    // state so it can tell Loading apart from other states.
    val stats = (dashboardState as? DashboardUiState.Success)?.stats

    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(CynevexBackground)
                .statusBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // The title is centred in this Box and the back button is aligned to CenterEnd in the
            // same Box, so the title stays centred whatever the button's size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "سفرها",
                    color = CynevexTitle,
                    fontSize = 22.sp,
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
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {

                // The stats card is the first list item, not a fixed header. It scrolls away with
                // the trips and moves every trip's index up by one.
                item { statsCard(stats, dashboardState) }

                // With an empty list, loading comes before an error and an error before the empty
                // message. Once any trips exist, these states move to the footer.
                if (trips.isEmpty()) {

                    if (isLoadingMore) {
                        // Initial page load
                        item { loadingItem() }

                    } else if (tripsError != null) {
                        // Initial load error
                        item {
                            // Retrying the first load uses the same loadNextPage call as paging.
                            cardContent(model)
                        }

                    } else {
                        // Empty list without errors
                        item {
                            emptyStateItem()
                        }
                    }

                } else {
                    // Keys let Compose keep each card's state when pages are added; a trip without
                    // an id is keyed by its position. doc.toTripItem() runs again for the card and
                    // for each action, on every recomposition and tap. OpenRouteAction is built
                    // and invoked inside a lambda on each tap, while the ReturnRouteAction value
                    // is passed directly as the onReturn callback.
                    itemsIndexed(
                        items = trips,
                        key = { index, doc -> doc.id ?: index }
                    ) { _, doc ->
                        TripCard(
                            item = doc.toTripItem(),
                            onRepeat = {
                                OpenRouteAction(doc.toTripItem(), context, onRepeat)()
                            },
                            onReturn = ReturnRouteAction(doc.toTripItem(), context, onRepeat),
                            onTripClick = {
                                onTripClick(it)
                            }
                        )
                    }

                    // Footer: loading text or retry for the next page
                    item {
                        // This footer after the last trip shows paging progress, an error to tap
                        // and retry, or spacing.
                        retryLoadNextPage(model, isLoadingMore, tripsError)
                    }
                }
            }
        }
    }
}

/**
 * A full-width error block for a failed first load; its button calls loadNextPage on the model.
 */
@Composable
private fun cardContent(model: TripViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "خطایی رخ داده است",
            color = Color.Red,
            fontSize = 16.sp,
            fontFamily = Ykan,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .clickable { model.loadNextPage() },
            colors = CardDefaults.cardColors(containerColor = Mahmelfill)
        ) {
            Text(
                text = "تلاش مجدد",
                fontFamily = Ykan
            )
        }
    }
}

/**
 * Shows three counters: total trips, total time and total distance. Each shows an ellipsis while
 * the dashboard is Loading and a Persian zero otherwise when the value is missing. The 24 dp
 * spacer after the card belongs to the same list item, which keeps the gap before the first trip.
 */
@Composable
private fun statsCard(
    stats: Stats?,
    state: DashboardUiState
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        shape = RoundedCornerShape(20),
        colors = CardDefaults.cardColors(containerColor = Mahmelfill),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(R.drawable.star),
                    contentDescription = "ستاره",
                    modifier = Modifier.size(64.dp),
                    tint = CynevexPink
                )
                Spacer(Modifier.height(12.dp))
                // totalTrips is turned into text before digit conversion. A null at either stats
                // or totalTrips leads to the fallback.
                Text(
                    text = stats?.totalTrips?.toString()?.toPersianDigit()
                        ?: if (state is DashboardUiState.Loading) "..." else "۰",
                    color = CynevexTitle,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = "سفر با ما",
                    color = CynevexTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(R.drawable.star),
                    contentDescription = "ستاره",
                    modifier = Modifier.size(64.dp),
                    tint = CynevexPink
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stats?.totalTime?.toString()?.toPersianDigit()
                        ?: if (state is DashboardUiState.Loading) "..." else "۰",
                    color = CynevexTitle,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = "دقیقه با ما",
                    color = CynevexTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    painter = painterResource(R.drawable.star),
                    contentDescription = "ستاره",
                    modifier = Modifier.size(64.dp),
                    tint = CynevexPink
                )
                Spacer(Modifier.height(12.dp))
                // This branch checks the Success state by name, but stats is only non-null on
                // Success, so it behaves like the other two counters. formatDistance turns a null
                // totalDistance into the zero.
                val distanceText = when {
                    state is DashboardUiState.Success && stats != null -> formatDistance(stats.totalDistance)
                    state is DashboardUiState.Loading -> "..."
                    else -> "۰"
                }
                Text(
                    text = distanceText,
                    color = CynevexTitle,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = "کیلومتر با ما",
                    color = CynevexTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
            }
        }
    }
    Spacer(Modifier.height(24.dp))
}

/**
 * Shown inside the list when there are no trips, no error and no load in progress.
 */
@Composable
private fun emptyStateItem() {
    Text(
        text = "نامشخص",
        fontFamily = Ykan
    )
}

@Composable
private fun loadingItem() {
    CircularProgressIndicator()
}

/**
 * Footer for a non-empty list. isLoadingMore is checked first, so the error text appears only once
 * loading has stopped, and tapping it retries through loadNextPage.
 */
@Composable
private fun retryLoadNextPage(
    model: TripViewModel,
    isLoadingMore: Boolean,
    tripsError: String?
) {
    if (isLoadingMore) {
        Spacer(Modifier.height(12.dp))
        Text(
            text = "در حال بارگذاری...",
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            fontFamily = Ykan,
            textAlign = TextAlign.Center
        )
    } else if (tripsError != null) {
        Text(
            text = "خطا در بارگذاری ادامه\u200cی لیست. برای تلاش مجدد کلیک کنید",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { model.loadNextPage() }
                .padding(12.dp),
            color = Color.Red,
            fontSize = 13.sp,
            fontFamily = Ykan,
            textAlign = TextAlign.Center
        )
    } else {
        // With no load running and no error, only bottom padding is left, so the last card clears
        // the screen edge.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Parses an ISO-8601 timestamp that carries an offset, moves the same instant into Tehran time and
 * formats it as zero-padded hours and minutes; an hour of 9 and a minute of 5 give "09:05". Any
 * parse failure, including a timestamp with no offset, gives "--:--".
 */
fun extractTime(isoDate: String): String {
    return try {
        val zoned =
            OffsetDateTime
                .parse(isoDate)
                .atZoneSameInstant(IRAN_ZONE)
        val hour: Int = zoned.hour
        val minute: Int = zoned.minute
        String.format("%02d:%02d", hour, minute)
    } catch (e: Exception) {
        "--:--"
    }
}

/**
 * Formats kilometres with one decimal and comma grouping. For 12345.67, "%.1f" gives "12345.7".
 * The integer part reversed is "54321"; it is chunked to "543" and "21", joined as "543,21" and
 * reversed back to "12,345", so the result is "12,345.7". A whole value such as 5.0 drops its ".0"
 * and becomes "5". The result goes through toPersianDigit, and null gives the Persian zero.
 */
private fun formatDistance(d: Double?): String {
    return if (d == null) {
        "۰"
    } else {
        // Locale.US makes the decimal separator a dot, which the split below relies on.
        val raw =
            String.format(
                Locale.US,
                "%.1f",
                d
            )
        val parts =
            raw.split(".")

        var integerPart = parts[0]
        val decimalPart = parts.getOrElse(1) {
            "0"
        }

        // Only integer parts longer than three characters are grouped, so 999.5 stays "999.5".
        if (integerPart.length > 3) {
            integerPart =
                integerPart
                    .reversed()
                    .chunked(3)
                    .joinToString(",")
                    .reversed()
        }

        val result =
            if (decimalPart != "0") "$integerPart.$decimalPart" else integerPart
        result.toPersianDigit()
    }
}

// فرمت عدد با جداکننده ۳ رقمی (مثل ۴۰,۶۰۰)
private fun formatNumber(value: Long): String {
    // Builds the digits from the least significant one upward, adds a comma before every fourth
    // digit, then reverses. For 1234567 the builder gets 7,6,5, a comma, 4,3,2, a comma, then 1;
    // reversed, that is "1,234,567". Zero is handled first because the loop would otherwise add
    // nothing.
    if (value == 0L) return "0"
    val sb = StringBuilder()
    var v = value
    var counter = 0
    while (v > 0) {
        if (counter == 3) {
            sb.append(',')
            counter = 0
        }
        sb.append((v % 10).toInt())
        v /= 10
        counter++
    }
    return sb.reverse().toString()
}

// ------- Helper برای اسم شخص نمایشی (اگر driver.showfullName = true از نام کامل استفاده می‌شود) -------
private fun getDriverDisplayName(
    firstName: String?,
    lastName: String?,
    showFullName: Boolean
): String {
    // Names are trimmed and nulls become empty strings, so the blank checks below treat missing
    // and whitespace-only names the same way.
    val f = firstName?.trim() ?: ""
    val l = lastName?.trim() ?: ""

    // For the full name, "first last" is trimmed, so one missing part leaves no stray space. If
    // both parts are blank, the code falls through to the fallback label at the end.
    if (showFullName) {
        val full = "$f $l".trim()
        if (full.isNotBlank()) return full
    } else {
        // Otherwise only the first letters are used. Both present gives "A.B", one present gives
        // that letter alone, and none gives the fallback label.
        val initialF = f.firstOrNull()?.toString() ?: ""
        val initialL = l.firstOrNull()?.toString() ?: ""
        return when {
            initialF.isNotBlank() && initialL.isNotBlank() -> "$initialF.$initialL"
            initialF.isNotBlank() -> initialF
            initialL.isNotBlank() -> initialL
            else -> "همسفر"
        }
    }

    return "همسفر"
}

fun String.persianToEnglishDigits(): String {
    val persianToEnglishMap =
        mapOf(
            '۰' to '0', '۱' to
                '1', '۲' to '2', '۳' to '3', '۴' to '4', '۵' to '5', '۶' to '6', '۷' to '7', '۸' to '8', '۹' to '9'
        )
    return this.map { char ->
        persianToEnglishMap[char] ?: char
    }.joinToString("")
}

/**
 * Turns one TravelDoc into display-ready TripItem text. Missing text fields get fallback labels.
 * The image URL, final price, discount percent, distance and coordinates can still be null.
 */
internal fun TravelDoc.toTripItem(): TripItem {
    val firstName = driverSnapshot?.firstName ?: ""
    val lastName = driverSnapshot?.lastName ?: ""
    // distance is divided by 1000, so 12500 becomes 12.5; a null distance stays null.
    val distanceKm = distance?.toDouble()?.div(1000) // تبدیل متر به کیلومتر

    // showfullName defaults to true when the driver or the flag is missing, so the full-name path
    // is taken unless the flag is false.
    val driverName =
        getDriverDisplayName(
            firstName = firstName,
            lastName = lastName,
            showFullName = driver?.showfullName ?: true // پیش‌فرض نام کامل
        )

    // The title prefix is added only to a real name. The fallback label is found by comparing
    // exact text, so a change to that string in getDriverDisplayName must be made here too.
    val driverWithPrefix =
        if (driverName != "همسفر") {
            "سرکار خانم $driverName"
        } else {
            driverName
        }

    // The path loses its leading slashes and the base loses its trailing slash, so exactly one
    // slash joins them whichever side had one. With no image or no path the URL is null, and
    // TripCard shows the placeholder avatar.
    val profileImageUrl: String? = driver?.image?.path?.let { path ->
        val cleanPath = path.trimStart('/')
        val fullUrl = "${IMAGE_BASE_URL.trimEnd('/')}/$cleanPath"
        Log.d("TripImageDebug", "Image path: $path -> Full URL: $fullUrl")
        fullUrl
    }

    // price and finalPrice are cut to whole units by toLong before grouping and the currency
    // suffix. A missing price shows a dash, while a missing final price stays null so TripCard
    // hides the discount block.
    return TripItem(
        id = this.id ?: "",
        passengerName = driverWithPrefix,
        carName = carSnapshot?.car_model ?: "بدون اطلاعات خودرو",
        status = this.status,
        driverProfileImageUrl = profileImageUrl,
        price = price?.toLong()?.let { priceToman ->
            "${formatNumber(priceToman)} تومان"
        } ?: "—",
        finalPrice = finalPrice?.toLong()?.let { finalToman ->
            "${formatNumber(finalToman)} تومان"
        },
        discountPercent = this.discount?.discountPercent,
        date =
            createdAt?.let {
                "${convertIsoToPersian(it)} - ${extractTime(it).toPersianDigit()}"
            } ?: "تاریخ نامشخص",
        distance = distanceKm,
        origin = LocationItem(
            lat = origin?.lat,
            lng = origin?.long,
            address = origin?.address ?: "نامشخص").also {

            // This log runs as a side effect of building the origin, after profileImageUrl has
            // been computed above.
            Log.d("TripImageDebug", "Final profileImageUrl: $profileImageUrl")
        },
        destinations = destination?.map { dest ->
            LocationItem(
                lat = dest.lat,
                lng = dest.long,
                address = dest.address ?: "نامشخص"
            )
        } ?: emptyList(),
        rate = (point ?: 0).toString().toPersianDigit()
    )
}

/**
 * Maps status codes to Persian labels; any other code, or null, gets the unknown label. TripCard
 * picks its colours from the same codes.
 */
fun tripStatusToPersian(status: String?): String =
    when (status) {
        "expired" -> "منقضی شده"
        "pending" -> "در انتظار"
        "accepted" -> "پذیرفته شده"
        "canceled-by-user" -> "لغو شده توسط شما"
        "canceled-by-driver" -> "لغو شده توسط راننده"
        "arrived" -> "تکمیل شده"
        else -> "نامشخص"
    }
