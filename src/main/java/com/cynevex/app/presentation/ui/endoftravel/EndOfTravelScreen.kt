/*
 * Builds the end-of-trip screen from an EndOfTravelData: a summary card for the driver, car,
 * plate, fare and duration, a five-star rating with selectable positive and negative points, a
 * free-text comment, and two bottom buttons for going home or submitting the rating. The rating,
 * the selected point ids and the comment live in remembered local state and are sent together
 * through model.rateTravel when the user confirms. The view model's pointsState drives the points
 * section. Its rateTravelState drives the submit button and a LaunchedEffect that shows a Toast
 * and, after a success, waits 1.2 seconds and then calls onConfirmClick. A hand-drawn scroll
 * indicator follows the scroll state of the middle column. The private helpers draw the car name
 * marquee and the wrapping rows of point chips.
 */
package com.cynevex.app.presentation.ui.endoftravel

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.cynevex.app.BuildConfig
import com.cynevex.app.R
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.travelstatus.IranianPlateDisplay
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay

/**
 * Stateful screen composable. The navigation callbacks come from the caller, and model defaults to
 * a Hilt view model scoped to the nearest ViewModelStoreOwner, so the points and rating state
 * survive recomposition there. The rating, selection and comment below use remember, not
 * rememberSaveable, so they are lost if the activity is recreated.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EndOfTravelScreen(
    data: EndOfTravelData,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    model: EndOfTravelViewModel = hiltViewModel()
)
{
    // Collecting the flow makes the points section recompose whenever the view model emits a new
    // PointsUiState.
    val rateState by model.pointsState.collectAsState()
    // Despite its name this is whatever Context LocalContext provides, and it is used only to show
    // Toasts.
    val activity = LocalContext.current
    val travelState by model.rateTravelState.collectAsState()
    // A value of 0 means no star has been tapped yet. A tap sets it to 1..5, and no code path sets
    // it back to 0.
    var rating by remember { mutableStateOf(0) }
    // Strength and weakness ids share this one set, so the submitted list can mix both kinds. A
    // Set makes toggling the same id twice return it to its earlier state.
    var selectedPointIds by remember { mutableStateOf(emptySet<String>()) }
    // TextFieldValue keeps the cursor and selection across recompositions, but only its text is
    // sent on submit.
    var comment by remember { mutableStateOf(TextFieldValue("")) }
    val scrollState = rememberScrollState()
    // derivedStateOf limits recomposition to the moment this Boolean flips, not every scroll
    // pixel. maxValue is above 0 only when the content is taller than the viewport.
    val showScrollIndicator by remember { derivedStateOf { scrollState.maxValue > 0 } }
    // Gives the scroll position as a fraction from 0 to 1. For example, value 300 with maxValue
    // 600 gives 0.5.
    val scrollProgress by remember {
        derivedStateOf {
            // Without this guard, 0f / 0 would give NaN, which would then reach the thumb offset.
            if (scrollState.maxValue == 0) 0f
            else scrollState.value.toFloat() / scrollState.maxValue
        }
    }

    // Submitting needs at least one star, no request in flight and no rating already accepted.
    // The same pair drives both the enabled flag and the click guard below.
    val hasRating = rating > 0
    // Success also counts as submitting, so during the Toast and the 1.2-second delay before
    // navigation the button stays disabled and keeps its spinner, and a second rating cannot be
    // sent.
    val isSubmitting = travelState is RateTravelUiState.Loading || travelState is RateTravelUiState.Success

    // The label is recomputed on every recomposition from travelState. The default label covers
    // the idle and Success states, and Error switches it to the retry label.
    var rateButtonText = "تایید";
    when (travelState) {
        is RateTravelUiState.Loading -> {
            rateButtonText = "در حال ثبت..."
        }
        is RateTravelUiState.Error -> rateButtonText = "تلاش مجدد"
        else -> Unit
    }

    // The effect is keyed on travelState, so each new state object restarts it. If the state
    // changes during the delay, the running coroutine is cancelled and onConfirmClick is not
    // called for the earlier Success.
    LaunchedEffect(travelState) {
        when (val state = travelState) {
            is RateTravelUiState.Success -> {
                Toast.makeText(
                    activity,
                    state.message,
                    Toast.LENGTH_SHORT
                ).show()
                // The pause leaves time for the Toast to be seen before the caller navigates away.
                delay(1200)
                onConfirmClick()
            }
            is RateTravelUiState.Error -> {
                // On Error the screen stays put. Error does not count as submitting, so the button
                // becomes enabled again and a tap resends the current rating, selection and
                // comment.
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    // The root Box stacks four layers: a fixed title, the scrolling content, the scroll indicator
    // and the bottom action buttons drawn over the content. The system bar insets are applied once
    // here for all of them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The title sits outside the scrolling column, so it never moves when the content scrolls.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 34.dp, end = 16.dp)
                .align(Alignment.TopCenter)
        ) {
            Text(
                text = "پایان سفر",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = Ykan
            )
        }

        // The top padding of 100 dp leaves room for the title, and the bottom padding of 150 dp
        // keeps the last content from being hidden under the overlaid buttons. The horizontal
        // padding comes after verticalScroll, so it is part of the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 100.dp, bottom = 150.dp)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            // The driver card: photo and name, then car and plate, then fare and duration,
            // separated by dividers.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .border(1.5.dp, Color(0xFF4A4A4A).copy(alpha = 0.2f), RoundedCornerShape(20.dp))
                    .padding(18.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Local content URIs and https links are used as they are, other paths are relative to the server
                        val imageUrl = when {
                            // isNullOrEmpty's contract smart-casts driverImagePath to non-null for
                            // the branches below. An empty or missing path falls back to the
                            // bundled logo.
                            data.driverImagePath.isNullOrEmpty() -> null
                            data.driverImagePath.startsWith("content://") -> data.driverImagePath
                            // In the else branch, trimEnd and trimStart make the base and the path
                            // join with exactly one slash, even when both sides carry one.
                            data.driverImagePath.startsWith("https") -> data.driverImagePath
                            else -> BuildConfig.BASE_URL.trimEnd('/') + "/" + data.driverImagePath.trimStart('/')
                        }
                        // A 50 dp white circle with a shadow frames a 44 dp image, which leaves a
                        // 3 dp white ring around the photo.
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .shadow(3.dp, CircleShape)
                                .background(Color.White, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // With no URL, the bundled logo is drawn directly and no image request
                            // is made.
                            if (imageUrl == null) {
                                Image(
                                    painter = painterResource(R.drawable.logoapp),
                                    contentDescription = "پروفایل محمل",
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clip(CircleShape),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                // Coil loads the URL asynchronously. The logo shows while loading
                                // and also replaces the image when loading fails.
                                AsyncImage(
                                    model = imageUrl,
                                    contentDescription = "پروفایل محمل",
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clip(CircleShape),
                                    placeholder = painterResource(R.drawable.logoapp),
                                    error = painterResource(R.drawable.logoapp),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        Spacer(Modifier.width(14.dp))
                        // The name is built from a fixed prefix plus the first and last names.
                        // trim drops the trailing space when driverFamily is empty, and
                        // basicMarquee scrolls the text when it is wider than the space left in
                        // the row.
                        Text(
                            text = ("سرکار خانم " + data.driverName + " " + data.driverFamily).trim(),
                            modifier = Modifier.basicMarquee(velocity = 20.dp),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = Ykan
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFE2E8F0)
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.car),
                            contentDescription = "خودرو",
                            modifier = Modifier.size(36.dp),
                            tint = Color.DarkGray
                        )
                        Spacer(Modifier.width(10.dp))
                        // weight(1f) gives the car text whatever width remains after the icon and
                        // the fixed 170 dp plate, so a long name scrolls inside that width instead
                        // of pushing the plate out.
                        CarNameColorMarqueeText(
                            data.carName,
                            data.carColor,
                            Modifier
                                .weight(1f)
                                .padding(end = 8.dp)
                        )
                        // The arguments are positional, so their order must match
                        // IranianPlateDisplay's parameter order.
                        IranianPlateDisplay(
                            data.plateLeft,
                            data.plateMiddle,
                            data.plateLetter,
                            data.plateIranCode,
                            Modifier.width(170.dp),
                            R.drawable.iran_flag
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 4.dp),
                        thickness = 1.dp,
                        color = Color(0xFFE2E8F0)
                    )

                    // SpaceBetween pushes the fare group to one end of the row and the duration
                    // group to the other.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.moneys),
                                contentDescription = "مبلغ",
                                modifier = Modifier.size(20.dp),
                                tint = Color.Black
                            )
                            Spacer(Modifier.width(8.dp))
                            // A non-blank discountedFare shows both prices: fare struck through in
                            // red, then the discounted price in green. For example, fare "50000"
                            // with discountedFare "45000" shows both. A null or blank
                            // discountedFare shows only fare, in black.
                            if (!data.discountedFare.isNullOrBlank()) {
                                Text(
                                    text = data.fare + " تومان",
                                    color = CynevexRed,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = Ykan,
                                    textDecoration = TextDecoration.LineThrough
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    text = data.discountedFare + " تومان",
                                    color = CynevexGreen,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = Ykan
                                )
                            } else {
                                Text(
                                    text = data.fare + " تومان",
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = Ykan
                                )
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.time),
                                contentDescription = "مدت زمان",
                                modifier = Modifier.size(20.dp),
                                tint = Color(0xFF4A5568)
                            )
                            Spacer(Modifier.width(8.dp))
                            // The time string is shown as given, followed by the minutes suffix.
                            Text(
                                text = data.time + " دقیقه ",
                                color = Color(0xFF4A5568),
                                fontSize = 16.sp,
                                fontFamily = Ykan
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            // rating
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .border(1.5.dp, Color(0xFF4A4A4A).copy(alpha = 0.2f), RoundedCornerShape(20.dp))
                    .padding(12.dp)
            ) {
                // The rating card holds the heading, the star row and the points section, stacked
                // vertically.
                Column(
                    modifier = Modifier.fillMaxHeight(0.9f),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "به محمل خود امتیاز بدهید",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The loop emits the stars in the order 5, 4, 3, 2, 1 from the start
                            // of the row. Each star captures its own value for its click handler
                            // and its tint.
                            for (i in 0..4)
                            {
                                val star = 5 - i
                                Icon(
                                    painter = painterResource(R.drawable.star),
                                    contentDescription = "ستاره $star",
                                    modifier = Modifier
                                        .size(38.dp)
                                        .clickable {
                                            // Tapping star n sets the rating to n, and tapping the
                                            // same star again leaves it at n. Stars whose value is
                                            // less than or equal to the rating are tinted gold, so
                                            // a rating of 3 fills stars 1, 2 and 3.
                                            rating = star
                                        },
                                    tint = if (star <= rating) Color(0xFFFFD700) else Color(0xFFE2E8F0)
                                )
                                // Spacers go only between stars, which gives four 4 dp gaps for
                                // five stars.
                                if (i < 4) {
                                    Spacer(Modifier.width(4.dp))
                                }
                            }
                        }

                        // The points section follows the view model's PointsUiState: a spinner
                        // while loading, a message with a retry link on error, and two chip rows
                        // on success.
                        when (val state = rateState) {
                            is PointsUiState.Loading -> {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(28.dp),
                                        color = CynevexPink
                                    )
                                }
                            }
                            is PointsUiState.Error -> {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = state.message,
                                        color = CynevexRed,
                                        fontSize = 13.sp,
                                        fontFamily = Ykan,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    // Tapping the retry text calls model.getPoints() and leaves
                                    // the rating and comment as they are.
                                    Text(
                                        text = "تلاش مجدد",
                                        modifier = Modifier.clickable { model.getPoints() },
                                        color = CynevexPink,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = Ykan
                                    )
                                }
                            }
                            is PointsUiState.Success -> {
                                // The list is split by the positive flag into a strengths row and
                                // a weaknesses row. Ids selected in either row go into the same
                                // selectedPointIds set.
                                val strengths = state.points.filter { it.positive }
                                val weaknesses = state.points.filter { !it.positive }
                                // The toggle assigns a new immutable set, which triggers
                                // recomposition. For example, {a} tapped on b becomes {a, b}, and
                                // then tapped on a becomes {b}.
                                PointHorizontalRow(
                                    "نقاط قوت",
                                    strengths,
                                    selectedPointIds,
                                    Color(0xFF4CAF50)
                                ) { pointId ->
                                    selectedPointIds = if (selectedPointIds.contains(pointId)) {
                                        selectedPointIds - pointId
                                    } else {
                                        selectedPointIds + pointId
                                    }
                                }
                                Spacer(Modifier.height(10.dp))
                                // The weaknesses row uses the same toggle, so removing and adding
                                // ids behaves the same way in both rows.
                                PointHorizontalRow(
                                    "نقاط ضعف",
                                    weaknesses,
                                    selectedPointIds,
                                    CynevexRed
                                ) { pointId ->
                                    selectedPointIds = if (selectedPointIds.contains(pointId)) {
                                        selectedPointIds - pointId
                                    } else {
                                        selectedPointIds + pointId
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // The comment field has a fixed 80 dp height and no length limit in this code. Its
            // transparent indicator colors remove the underline so the rounded white box stands
            // alone.
            TextField(
                value = comment,
                onValueChange = { comment = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                textStyle = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = Ykan
                ),
                placeholder = {
                    Text(text = "نظر خود را بنویسید", fontFamily = Ykan, fontSize = 14.sp)
                },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                shape = RoundedCornerShape(16.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    cursorColor = CynevexPink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }

        // Scroll position indicator for the content column
        if (showScrollIndicator) {
            // BoxWithConstraints supplies the track height as maxHeight. The track uses the same
            // 100 dp top and 150 dp bottom padding as the content column, so it lines up with the
            // scrolling area.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 100.dp, end = 8.dp, bottom = 150.dp)
                    .width(6.dp)
                    .fillMaxHeight()
            ) {
                // The thumb has a fixed height and does not scale with the content length.
                val thumbHeight = 100.dp
                // Only the free travel distance is scaled, so the thumb stays inside the track at
                // progress 1. For example, a 500 dp track at progress 0.5 puts the thumb 200 dp
                // down.
                val thumbOffset = (maxHeight - thumbHeight) * scrollProgress
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.Black.copy(alpha = 0.08f))
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(thumbHeight)
                            .offset(y = thumbOffset)
                            .clip(RoundedCornerShape(20.dp))
                            .background(CynevexPink.copy(alpha = 0.75f))
                    )
                }
            }
        }

        // This column is drawn over the bottom of the scrolling content. The background is applied
        // after the 16 dp padding, so only the inner area covers the content behind it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .background(CynevexBackground)
        ) {
            // Going home is always possible, even while a rating request is in flight.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .border(2.dp, CynevexPink, RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .clickable { onHomeClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "بازگشت به خانه",
                    color = CynevexPink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Ykan
                )
            }

            Spacer(Modifier.height(12.dp))

            // onClick repeats the same guard as enabled, so the request is only sent when the
            // button is actually active.
            Button(
                onClick = {
                    if (hasRating && !isSubmitting) {
                        // Sends the travel id, a rating of 1..5, the selected ids and the raw
                        // comment text, which may be empty. Kotlin's Set plus and minus build a
                        // LinkedHashSet, so the list keeps the order in which the points were
                        // selected.
                        model.rateTravel(
                            data.travelId,
                            rating,
                            selectedPointIds.toList(),
                            comment.text
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = hasRating && !isSubmitting,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CynevexPink,
                    contentColor = Color.White,
                    disabledContainerColor = Color.Gray.copy(alpha = 0.7f),
                    disabledContentColor = Color.White.copy(alpha = 0.8f)
                )
            )
            {
                // During Loading and Success a small white spinner replaces the label.
                if (isSubmitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = rateButtonText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }
        }
    }

}

/**
 * Joins the car name and color with a space, and trim drops that space when either one is empty.
 * The result goes through toPersianDigit and is kept to one line, scrolling as a marquee when it
 * is wider than the Box. The Box carries the caller's modifier, so a Row weight applied by the
 * caller takes effect.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CarNameColorMarqueeText(carName: String, carColor: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Text(
            text = "$carName $carColor".trim().toPersianDigit(),
            modifier = Modifier
                .fillMaxWidth()
                .basicMarquee(velocity = 20.dp),
            color = Color(0xFF4A5568),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            maxLines = 1
        )
    }
}

/**
 * Draws a 45 dp plate with rounded corners: the left number, letter and right number packed 1 dp
 * apart, then a thin vertical separator, then a column with a fixed label above cityCode.
 */
@Composable
fun IranianLicensePlate(leftNumber: String, letter: String, rightNumber: String, cityCode: String, modifier: Modifier = Modifier)
{
    Row(
        modifier = modifier
            .height(45.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFF1F5F9))
            .border(1.dp, Color(0xFF4A5568), RoundedCornerShape(6.dp))
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(1.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = leftNumber, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
            Text(
                text = letter, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
            Text(text = rightNumber, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        }

        // The 1 dp line spans the full plate height, with 4 dp of space on each side.
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .width(1.dp)
                .fillMaxHeight()
                .background(Color(0xFF4A5568))
        )

        // SpaceEvenly spreads the fixed label and the city code evenly over the plate's height.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "ایران", color = Color(0xFF1A365D), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
            Text(text = cityCode, color = Color(0xFF1A365D), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        }
    }
}

/**
 * Shows a titled, wrapping group of point chips. The chips hold no state of their own: each one
 * reads its selected look from selectedIds and sends its id to onPointSelected, and the caller
 * owns the selection.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PointHorizontalRow
(
    title: String,
    points: List<PointDto>,
    selectedIds: Set<String>,
    color: Color,
    onPointSelected: (String) -> Unit

)
{
    // An empty list draws nothing, not even the title, so a category with no points disappears
    // entirely.
    if (points.isEmpty()) return

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            color = Color(0xFF4A5568),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
        // FlowRow wraps chips onto new lines when they exceed the width, with 8 dp gaps in both
        // directions.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (item in points) {
                // Selection is worked out again on each recomposition: a selected chip is filled
                // with the row color and shows bold white text, and an unselected chip is white
                // with a grey border.
                val selected = selectedIds.contains(item.id)
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (selected) color else Color.White)
                        .border(
                            1.5.dp,
                            if (selected) color else Color(0xFFA0AEC0),
                            RoundedCornerShape(16.dp)
                        )
                        .clickable {
                            onPointSelected(item.id)
                        }
                        .padding(horizontal = 13.dp, vertical = 7.dp)
                ) {
                    Text(
                        text = item.name,
                        color = if (selected) Color.White else Color.Black,
                        fontSize = 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = Ykan,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
