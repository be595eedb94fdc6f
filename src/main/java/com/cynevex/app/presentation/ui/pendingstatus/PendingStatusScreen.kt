/*
 * Renders the waiting screen shown after a travel request, driven by a PendingStatusViewModel
 * whose travelStatus flow picks one of several card states. PendingStatusScreen either starts
 * polling in the view model or seeds it with a known status. It then maps the status enum to a
 * string key, forces right-to-left layout and hands everything to PendingStatusContent. That
 * content switches on the key three times: for the headline row, the central artwork and the
 * bottom actions. The accepted, not-found and unknown states navigate through the NavController
 * after data arrives or a delay passes. Polling is stopped when the screen leaves composition, and
 * the remaining composables are pulse animations and outlined buttons.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pulses the logo between 0.95 and 1.05 scale. The keyframes already describe a full 0.95 → 1.05 →
 * 0.95 cycle over 2000 ms. Reverse mode plays that same symmetric shape backwards, so the result
 * is a steady breathing pulse with a 2 s period. It is shown only in the pending state, at 240 dp.
 */
@Composable
private fun LogoPulseAnimation(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "logo_pulse")
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = keyframes { durationMillis = 2000; 0.95f at 0; 1.05f at 1000; 0.95f at 2000 },
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    // Color.Unspecified disables tinting so the drawable keeps its own colors; the modifier passed
    // in supplies the size and the scale is applied on top of it.
    Icon(painter = painterResource(R.drawable.img), contentDescription = "لوگوی راهپو", modifier = modifier.scale(scale), tint = Color.Unspecified)
}


/**
 * Owns the screen's state wiring and navigation effects and leaves all layout to
 * PendingStatusContent. Every navigation call goes through navController?., so with a null
 * controller all of them are silently skipped. onCancellationClick is not invoked directly; it is
 * handed to the view model's cancelTravel as a callback.
 */
@Composable
fun PendingStatusScreen(
    status: RequestStatus = RequestStatus.PENDING,
    initialTravelStatus: TravelStatus? = null,
    onCancellationClick: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    viewModel: PendingStatusViewModel = hiltViewModel()
) {
    // Each collected flow triggers recomposition when it emits, and the LaunchedEffect blocks
    // below restart whenever their key value changes.
    val isCancelling by viewModel.isCancelling.collectAsState()
    val cancelError by viewModel.errorMessage.collectAsState()
    val travelStatus by viewModel.travelStatus.collectAsState()
    // Plain remember: a one-way flag set by the timeout effect and consumed by the navigation
    // effect, which keeps the delay and the navigation in separate effects.
    var navigateToHome by remember { mutableStateOf(false) }
    // Keyed on initialTravelStatus, so it reruns only if the caller passes a different value. A
    // null value means nothing is known yet and the view model is asked to poll. A non-null value
    // is applied directly instead of starting polling.
    LaunchedEffect(initialTravelStatus) {
        if (initialTravelStatus == null) {
            viewModel.startPollingFindTravel()
        } else {
            viewModel.applyInitialTravelStatus(initialTravelStatus)
        }
    }
    // Auto-dismisses an error after 3000 ms. If a new message arrives during the wait, the effect
    // restarts and the new message gets its own full 3 s. PendingStatusContent runs a matching
    // timer keyed on the same text, and whichever finishes first clears it.
    LaunchedEffect(cancelError) {
        if (!cancelError.isNullOrEmpty()) {
            kotlinx.coroutines.delay(3000)
            viewModel.clearError()
        }
    }
    // Schedules the return home 5000 ms after the status becomes NOT_FOUND or UNKNOWN. The status
    // is the key, so a change during the wait cancels the delay. For example, UNKNOWN followed by
    // ACCEPTED two seconds later never sets the flag.
    LaunchedEffect(travelStatus) {
        when (travelStatus) {
            TravelStatus.NOT_FOUND, TravelStatus.UNKNOWN -> {
                kotlinx.coroutines.delay(5000)
                navigateToHome = true
            }
            else -> {}
        }
    }
    // Goes to the home map with showCancel=false and an empty prefillData. popUpTo with inclusive
    // removes the pending_status entry, so back does not return here. The popUpTo string is
    // matched against route patterns and must equal the pattern this destination is registered
    // under.
    LaunchedEffect(navigateToHome) {
        if (navigateToHome) {
            navController?.navigate("home_map?showCancel=false&prefillData=") {
                popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") {
                    inclusive = true
                }
            }
        }
    }
    // Produces the string keys that PendingStatusContent's three when blocks switch on. Any
    // TravelStatus not listed falls to "pending". Renaming a key here requires the same change in
    // all three blocks, or that state renders nothing.
    val mappedStatus = when (travelStatus) {
        TravelStatus.ACCEPTED -> "accepted"
        TravelStatus.EXPIRED -> "expired"
        TravelStatus.NOT_FOUND -> "not_found"
        TravelStatus.UNKNOWN -> "unknown"
        TravelStatus.ERROR -> "error"
        else -> "pending"
    }

    // Registered once via the Unit key. Disposal stops polling whether or not this screen started
    // it, so no poll outlives the screen after any navigation away.
    DisposableEffect(Unit) { onDispose { viewModel.stopPollingFindTravel() } }

    // Back from an expired request leads to the home map instead of the previous screen
    BackHandler(enabled = mappedStatus == "expired") {
        // Same route and popUpTo pattern as the timeout navigation above, so both exits leave the
        // back stack in the same shape.
        navController?.navigate("home_map?showCancel=false&prefillData=") {
            popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") {
                inclusive = true
            }
        }
    }

    // Forces right-to-left layout for the whole content, so Rows place their first child on the
    // right. In the pending headline, for example, the text sits on the right with the search icon
    // to its left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // The view model itself is passed as model so the content can read the accepted-state and
        // retry flows that this composable does not collect.
        PendingStatusContent(
            modifier = modifier,
            cancelError = cancelError,
            model = viewModel,
            cardStatus = mappedStatus,
            onCancellationClick = onCancellationClick,
            onRetryClick = onRetryClick,
            navController = navController,
            isCancelling = isCancelling
        )
    }
}

/**
 * Lays out one of six card states selected by cardStatus. A key outside the known six hits the
 * else branch of every when, leaving an empty headline, artwork area and action area.
 */
@Composable
private fun PendingStatusContent(
    modifier: Modifier,
    cancelError: String?,
    model: PendingStatusViewModel,
    cardStatus: String,
    onCancellationClick: () -> Unit,
    onRetryClick: () -> Unit,
    navController: NavController?,
    isCancelling: Boolean
) {
    // The fixed 28/14 dp padding is applied first and the system bar insets are added inside it,
    // so content clears the bars by at least that much.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .padding(top = 28.dp, bottom = 14.dp)
            .systemBarsPadding()
    ) {
        // Shows the error as a red card pinned to the top. It is declared before the Column, so
        // the full-size Column draws over it; the Column has no background, so the card stays
        // visible.
        cancelError?.let { msg ->
            LaunchedEffect(msg) {
                delay(3000)
                model.clearError()
            }
            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CynevexRed.copy(alpha = 0.9f))
            ) {
                Text(
                    text = msg,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = Color.White,
                    fontFamily = Ykan,
                    fontSize = 13.sp
                )
            }
        }
        // Three stacked sections. The weighted middle Box takes all leftover height, which pushes
        // the action section to the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp, bottom = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Headline row, centered by the Row's arrangement. Only the pending state adds a
                // spacer and an animated search icon beside the text.
                when (cardStatus) {
                    "accepted" -> Text(text = "راهپو پیدا شد!", color = CynevexPink, fontWeight = FontWeight.Bold, fontFamily = Ykan, fontSize = 18.sp)
                    "expired" -> Text(text = "درخواست سفر شما منقضی شد", color = CynevexRed, fontWeight = FontWeight.Bold, fontFamily = Ykan, fontSize = 18.sp)
                    "pending" -> {
                        Text(text = "در حال جستجوی راهپو", color = CynevexPink, fontWeight = FontWeight.Bold, fontFamily = Ykan, fontSize = 18.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        SearchPulseAnimation(modifier = Modifier.size(28.dp))
                    }
                    "unknown", "error", "not_found" -> Text(
                        text = when (cardStatus) {
                            "not_found" -> "سفر پیدا نشد"
                            "unknown" -> "وضعیت نامشخص"
                            else -> "خطا در ارتباط"
                        },
                        color = CynevexRed,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        fontSize = 18.sp
                    )
                    else -> {}
                }
            }

            // weight(1f) gives the artwork every pixel not used by the headline and actions. The
            // artwork sizes (200–240 dp) are requests that this box can constrain on short
            // screens.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Pending shows the pulsing logo, accepted shows the same drawable static, and the
                // expired and failure states share the warning pulse.
                when (cardStatus) {
                    "accepted" -> Icon(painter = painterResource(R.drawable.img), contentDescription = "پیدا شد", modifier = Modifier.size(200.dp), tint = Color.Unspecified)
                    "expired" -> WarningPulseAnimation(modifier = Modifier.size(220.dp))
                    "pending" -> LogoPulseAnimation(modifier = Modifier.size(240.dp))
                    "unknown", "error", "not_found" -> WarningPulseAnimation(modifier = Modifier.size(220.dp))
                    else -> {}
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Action area. Only expired and pending offer tappable buttons; the other states
                // show non-clickable progress banners.
                when (cardStatus) {
                    "accepted" -> {
                        // Collected only while the accepted branch is composed, so the
                        // subscription begins when the status turns ACCEPTED.
                        val activeTravelData by model.activeTravelData.collectAsState()
                        model.isFetchingActiveTravel.collectAsState()
                        // Navigates once when the data becomes non-null; the saved flag keeps a
                        // return to this screen from navigating again. No
                        // popUpTo is set, so this screen stays on the back stack below
                        // travel_status.
                        var navigatedToTravel by rememberSaveable { mutableStateOf(false) }
                        // Keyed on the data, so it re-checks on every new emission; the saved flag
                        // limits it to a single navigation.
                        LaunchedEffect(activeTravelData) {
                            if (activeTravelData != null && !navigatedToTravel) {
                                navigatedToTravel = true
                                navController?.navigate("travel_status")
                            }
                        }
                        Text(
                            text = "سفر شما توسط راهپو پذیرفته شد!",
                            modifier = Modifier.padding(bottom = 32.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        // Non-clickable banner shaped like the buttons (52 dp high, 18 dp corners)
                        // so the layout does not jump between states.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(CynevexGreen),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "در حال انتقال به صفحه سفر", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Ykan)
                                Spacer(modifier = Modifier.width(12.dp))
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                            }
                        }
                    }
                    "expired" -> {
                        Text(
                            text = "متأسفانه زمان جستجو به پایان رسید. لطفاً دوباره درخواست دهید",
                            modifier = Modifier.padding(bottom = 32.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        // While a repeat is in flight, a progress banner replaces the retry
                        // button, so the button cannot be pressed again until isRepeating turns
                        // false.
                        val isRepeating by model.isRepeating.collectAsState()
                        if (isRepeating) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp)
                                    .clip(RoundedCornerShape(18.dp))
                                    .background(CynevexPink),
                                contentAlignment = Alignment.Center
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                                    Spacer(modifier = Modifier.width(12.dp))
                                    Text(text = "در حال تکرار درخواست...", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Ykan)
                                }
                            }
                        } else {
                            // The same color is passed for border and text, giving an outlined
                            // pink button with a transparent fill. The retry action itself is the
                            // caller's onRetryClick.
                            SimpleButton(
                                onClick = { onRetryClick() },
                                backgroundColor = CynevexPink,
                                contentColor = CynevexPink,
                                text = "درخواست دوباره",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp)
                            )
                        }
                    }
                    "pending" -> {
                        Text(
                            text = "ما در حال جستجوی نزدیک ترین راهپو برای شما هستیم و به محض پیدا شدن به شما اطلاع خواهیم داد",
                            modifier = Modifier.padding(bottom = if (isCancelling) 32.dp else 14.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        // Swapping the button for a spinner while cancelling prevents a second tap
                        // from issuing another cancel call.
                        if (isCancelling) {
                            CircularProgressIndicator(modifier = Modifier.size(40.dp), color = CynevexPink)
                        } else {
                            SimpleButton(
                                onClick = { model.cancelTravel { onCancellationClick() } },
                                backgroundColor = CynevexRed,
                                contentColor = CynevexRed,
                                text = "لغو درخواست",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp)
                            )
                        }
                    }
                    "error" -> {
                        // Error state offers no action here; the screen leaves this state only
                        // when travelStatus changes or the user navigates away.
                        Text(
                            text = "خطا در ارتباط با سرور",
                            modifier = Modifier.padding(bottom = 16.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        Text(
                            text = "لطفاً اتصال اینترنت خود را بررسی کنید",
                            modifier = Modifier.padding(bottom = 32.dp),
                            color = Color.Gray,
                            fontSize = 13.sp,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(CynevexRed),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "در حال تلاش مجدد...", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Ykan)
                                Spacer(modifier = Modifier.width(12.dp))
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                            }
                        }
                    }
                    "unknown", "not_found" -> {
                        // Message chosen by key. The return home is driven by the 5000 ms timeout
                        // in PendingStatusScreen, not by anything in this branch.
                        Text(
                            text = when (cardStatus) {
                                "not_found" -> "سفری با این مشخصات یافت نشد"
                                "unknown" -> "وضعیت سفر نامشخص است"
                                else -> "خطا در ارتباط با سرور"
                            },
                            modifier = Modifier.padding(bottom = 24.dp),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                        // Padding comes after clip and background, so it only insets the row
                        // inside the red shape.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(CynevexRed)
                                .padding(horizontal = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "در حال انتقال به صفحه اصلی", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = Ykan)
                                Spacer(modifier = Modifier.width(12.dp))
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Fades the search icon between 0.7 and 1.0 alpha. One direction takes 800 ms and Reverse mode
 * plays it back, so a full fade in and out lasts 1600 ms. LinearOutSlowInEasing makes each fade
 * slow down as it nears its end value.
 */
@Composable
private fun SearchPulseAnimation(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "search_pulse")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.7f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    Icon(
        painter = painterResource(R.drawable.search),
        contentDescription = "در حال جستجو",
        modifier = modifier.alpha(alpha),
        tint = CynevexRed
    )
}

/**
 * Outlined button: backgroundColor draws only the 1.5 dp border and the fill stays transparent.
 * indication = null removes the ripple, so the only press feedback is from the shared interaction
 * source. While pressed, text alpha 0.9 and color alpha 0.8 combine to about 0.72 opacity.
 */
@Composable
fun SimpleButton(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    text: String,
    modifier: Modifier = Modifier
) {
    // Remembered so one source spans recompositions; a fresh source on each recomposition would
    // lose the pressed state mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .border(1.5.dp, backgroundColor, RoundedCornerShape(18.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .background(color = Color.Transparent),
        contentAlignment = Alignment.Center
    ){
        Text(text = text,
            modifier = Modifier.alpha(if (isPressed) 0.9f else 1f),
            color = if (isPressed) contentColor.copy(alpha = 0.8f) else contentColor,
            fontFamily = Ykan, fontSize = 16.sp, fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Hold-to-confirm button. The user must keep pressing for 2500 ms while a fill grows from the
 * center, and onClick runs only when the fill completes. Releasing earlier cancels the fill and
 * animates it back to empty. backgroundColor draws the border, contentColor the fill, and
 * disabledColor the text.
 */
@Composable
fun RippleButton(
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    disabledColor: Color,
    text: String,
    modifier: Modifier = Modifier
) {
    // Drives only the text color; the fill is driven separately by rippleProgress.
    var isPressed by remember { mutableStateOf(false) }
    // Fill fraction in 0..1, remembered so an in-progress animation survives recomposition.
    val rippleProgress = remember { Animatable(0f) }
    // Scope tied to this composition; leaving it cancels any running fill and so also skips
    // onClick.
    val scope = rememberCoroutineScope()
    val fillDurationMillis = 2500
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .border(1.5.dp, backgroundColor, RoundedCornerShape(18.dp))
            .pointerInput(Unit) {
                detectTapGestures(
                    onPress = {
                        isPressed = true
                        val fillJob = scope.launch {
                            // Snapping to 0 restarts from empty even if a previous release
                            // animation was still shrinking the fill.
                            rippleProgress.snapTo(0f)
                            // animateTo suspends for the full 2500 ms tween and throws on
                            // cancellation, so the next line is reached only by an uninterrupted
                            // hold.
                            rippleProgress.animateTo(1f, animationSpec = tween(fillDurationMillis))
                            onClick()
                        }
                        tryAwaitRelease()
                        isPressed = false
                        if (fillJob.isActive) {
                            fillJob.cancel()
                            // Runs in a new coroutine because the cancelled fill job can no longer
                            // animate; this uses the default spring spec.
                            scope.launch { rippleProgress.animateTo(0f) }
                        }
                    }
                )
            }
            .drawWithContent {
                // Fill grows outward from the horizontal center, behind the content
                if (rippleProgress.value > 0f) {
                    // Two rects of width fillWidth meet at the center. For a 300 px wide button at
                    // progress 0.5, halfWidth is 150 and fillWidth is 75, so the fill spans
                    // 75–225. At progress 1 it spans the full 0–300.
                    val halfWidth = size.width / 2
                    val fillWidth = halfWidth * rippleProgress.value
                    drawRect(
                        color = contentColor,
                        topLeft = Offset(halfWidth - fillWidth, 0f),
                        size = Size(fillWidth, size.height)
                    )
                    drawRect(
                        color = contentColor,
                        topLeft = Offset(halfWidth, 0f),
                        size = Size(fillWidth, size.height)
                    )
                }
                // Content is drawn after the rects so the label stays on top of the fill.
                drawContent()
            },
        contentAlignment = Alignment.Center
    )
    {
        // Text uses disabledColor in both states, dimmed to 0.8 alpha while pressed.
        Text(
            text = text,
            color = if (isPressed) disabledColor.copy(alpha = 0.8f) else disabledColor,
            fontFamily = Ykan,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Warning image with two independent loops. Scale runs 0.95 → 1.02 → 0.95 over 2500 ms, and its
 * symmetric keyframes make Reverse look identical. Alpha runs 0.8 → 1.0 in 1500 ms each way, a
 * 3000 ms round trip. The two periods differ, so the combined motion repeats only every 15000 ms.
 */
@Composable
private fun WarningPulseAnimation(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "warning_pulse")
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.02f,
        animationSpec = infiniteRepeatable(
            animation = keyframes { durationMillis = 2500; 0.95f at 0; 1.02f at 1250; 0.95f at 2500 },
            repeatMode = RepeatMode.Reverse
        ),
        label = "scale"
    )
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha"
    )
    // Scale and alpha apply to the whole padded box. Together with the image's own 8 dp, the
    // picture is inset 32 dp per side; in the 220 dp box that leaves a 156 dp area.
    Box(
        modifier = modifier
            .scale(scale)
            .alpha(alpha)
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit keeps the drawable's aspect ratio inside that area, leaving empty space
        // on the shorter axis.
        Image(
            painter = painterResource(R.drawable.image),
            contentDescription = "تصویر هشدار",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentScale = ContentScale.Fit
        )
    }
}
