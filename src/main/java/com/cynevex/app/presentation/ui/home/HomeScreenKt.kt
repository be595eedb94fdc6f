/*
 * Builds the home screen's bottom cards for choosing an origin and destinations and confirming a
 * route, along with the small handlers that connect them to HomeViewModel, the permission and
 * settings launchers, and the Neshan MapView. The cards hold no view model. They draw the values
 * they are given and report taps and drags through callbacks; only expansion and visibility flags
 * live inside them. The handlers write the caller's MutableState holders and forward actions to
 * the view model. Each permission step is stored before its system dialog is launched. After a
 * travel is created, navigateToPendingStatus saves the trip locally and also passes it
 * JSON-encoded in the navigation route.
 */
package com.cynevex.app.presentation.ui.home

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.cynevex.app.presentation.component.createSimpleMarkerStyle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.gson.Gson
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.model.Marker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import java.util.Locale
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.cynevex.app.R
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import org.neshan.mapsdk.MapView

/**
 * Stateless card whose content is laid out by bottomCardButtonContent. isDetailsExpanded only
 * decides whether the extra text button under the main action appears, and onRetryRouteInfoClick
 * is what that button calls.
 */
@Composable
fun BottomCard(
    title: String,
    subtitle: String,
    buttonText: String,
    containerColor: Color,
    isInButtonLoading: Boolean,
    onButtonClick: () -> Unit,
    isDetailsExpanded: Boolean = false,
    onRetryRouteInfoClick: () -> Unit = {},
) {
    // The card background always comes from Color.White. containerColor is only handed on to the
    // content.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 16.dp, bottomStart = 16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp), content = {
            bottomCardButtonContent(title, subtitle, isInButtonLoading, containerColor, onButtonClick, isDetailsExpanded, onRetryRouteInfoClick, buttonText, this)
        })
}

/**
 * Final-confirm card driven by a vertical drag. Price, destinations and loading state come from
 * the caller, while whether the route details are open is kept inside the card. Apart from a tap
 * on the drag bar, none of the content taps change that state; only a finished drag past the
 * threshold does.
 */
@Composable
fun BottomCardFinalConfirm(
    originAddress: String,
    price: CalculatePriceData?,
    needMoreDetailLoading: Boolean,
    subtitle: String?,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    onOriginBackClick: () -> Unit,
    onRetryRouteInfoClick: () -> Unit,
    onOffsetChange: (Float) -> Unit = {},
    onAddDestinationClick: () -> Unit,
    destinations: List<LocationInfo>,
    onDestinationSelected: (Int) -> Unit = {},
    onSelectionChange: (Int) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Lives only in this card's composition, so the caller can neither read nor set it. It starts
    // collapsed each time the card enters composition.
    var isDetailsExpanded by remember { mutableStateOf(false) }
    // Track accumulated drag offset for the current gesture
    var dragOffset by remember { mutableStateOf(0f) }
    // Each drag delta, in pixels, is added to dragOffset, and the decision is made once, when the
    // drag stops. Deltas of -20 then -20 give -40, which expands the card. Deltas of +10 then -30
    // give -20, which changes nothing.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
        .draggable(orientation = Orientation.Vertical, state = rememberDraggableState { delta ->
            dragOffset += delta
        }, onDragStopped = {
            when{
                // Compose's y axis grows downward, so a negative total means an upward drag. More
                // than 35 pixels upward opens the details.
                dragOffset < -35f  ->{
                    // User dragged up past the threshold
                    isDetailsExpanded = true
                }

                // Totals between -35 and 35, both included, fall through both branches and leave
                // isDetailsExpanded as it was.
                dragOffset > 35f ->{
                    // User dragged down past the threshold
                    isDetailsExpanded = false
                }
            }
            // Reset drag offset for next gesture
            dragOffset = 0f
        }),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 16.dp, bottomStart = 16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp), content = {
            bottomCardFinalConfirmContent(needMoreDetailLoading, price, subtitle, onConfirmClick, onAddDestinationClick, destinations, onRetryRouteInfoClick, isDetailsExpanded, onBackClick, originAddress, onOriginBackClick, onSelectionChange, onDestinationSelected, this)
        })
}

// Content of BottomCard: a drag bar, the title and subtitle, and the action button, which shows a
// spinner while loading. The back action under it is shown only while the details are expanded.
@Composable
private fun bottomCardButtonContent(
    title: String,
    subtitle: String,
    isInButtonLoading: Boolean,
    containerColor: Color,
    onButtonClick: () -> Unit,
    isDetailsExpanded: Boolean,
    onRetryRouteInfoClick: () -> Unit,
    buttonText: String,
    columnScope: ColumnScope
) {
    // The caller's ColumnScope (columnScope) is not used; this Column stacks the content on its
    // own with 20dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .width(40.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.LightGray)
        )
        Spacer(Modifier.height(16.dp))
        Text(text = title, color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        Spacer(Modifier.height(6.dp))
        Text(text = subtitle, color = Color.Gray, fontSize = 13.sp, fontFamily = Ykan, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))
        // Disabled while loading, so repeated taps cannot fire onButtonClick during a request. The
        // disabled colour is the same containerColor at half alpha.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = !isInButtonLoading,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                disabledContainerColor = containerColor.copy(alpha = 0.5f)
            )
        ) {
            // The spinner takes the label's place inside the fixed 50dp button, so the card keeps
            // its height while loading.
            if (isInButtonLoading) {
                CircularProgressIndicator(Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(text = buttonText, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
            }
        }
        // The extra text button and the space above it exist only while the details are expanded,
        // and it calls onRetryRouteInfoClick.
        if (isDetailsExpanded) {
            Spacer(Modifier.height(8.dp))
            TextButton(onClick = onRetryRouteInfoClick, content = ComposableSingletonsHomeScreenKt.lambda18)
        }
    }
}

// Content of the final confirm card: the price, distance and time of the route (or a spinner, or
// the error with a retry), the send button, the change-origin and change-destination actions, and
// the route details while the card is dragged open.
@Composable
private fun bottomCardFinalConfirmContent(
    needMoreDetailLoading: Boolean,
    price: CalculatePriceData?,
    subtitle: String?,
    onConfirmClick: () -> Unit,
    onAddDestinationClick: () -> Unit,
    destinations: List<LocationInfo>,
    onRetryRouteInfoClick: () -> Unit,
    isDetailsExpanded: Boolean,
    onBackClick: () -> Unit,
    originAddress: String,
    onOriginBackClick: () -> Unit,
    onSelectionChange: (Int) -> Unit,
    onDestinationSelected: (Int) -> Unit,
    columnScope: ColumnScope
) {
    // The caller's ColumnScope is not used here either; this Column does its own layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .width(40.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.LightGray)
        )
        Spacer(Modifier.height(16.dp))
        // Precedence is loading, then price, then subtitle. When loading is false and both price
        // and subtitle are null, the slot above the button stays empty.
        if (needMoreDetailLoading) {
            CircularProgressIndicator(Modifier.size(24.dp), color = CynevexPink, strokeWidth = 2.dp)
        } else if (price != null) {
            // Three RouteInfoItem cells spread evenly across the row: price, distance in
            // kilometres, and minutes.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly) {
                RouteInfoItem(price.price.toPersianPrice, "تومان")
                // Locale.US fixes the decimal point and digits whatever the device locale is,
                // before the text goes to toPersianDigit. Example: 3.456 km is formatted as
                // "3.46".
                RouteInfoItem("%.2f".format(Locale.US, price.distance.km).toPersianDigit(), "کیلومتر")
                RouteInfoItem(price.duration.minutes.toString().toPersianDigit(), "دقیقه")
            }
        } else if (subtitle != null) {
            // The subtitle stands for an error text here. It is shown in red with a retry button
            // that calls onRetryRouteInfoClick.
            Text(text = subtitle, color = CynevexRed, fontSize = 12.sp, fontFamily = Ykan, textAlign = TextAlign.Center)
            TextButton(onClick = onRetryRouteInfoClick) {
                Text(text = "تلاش مجدد", color = CynevexPink, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
            }
        }
        Spacer(Modifier.height(16.dp))
        // Disabled only while loading. With an error subtitle and no price, the confirm button
        // stays enabled.
        Button(
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = !needMoreDetailLoading,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = CynevexPink,
                disabledContainerColor = CynevexPink.copy(alpha = 0.5f)
            ),
            content = ComposableSingletonsHomeScreenKt.lambda20
        )
        // Two text buttons at opposite ends of the row, calling onBackClick and onOriginBackClick.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            TextButton(onClick = onBackClick, content = ComposableSingletonsHomeScreenKt.lambda21)
            TextButton(onClick = onOriginBackClick, content = ComposableSingletonsHomeScreenKt.lambda22)
        }
        // Shown only while the card is dragged open. onBackClick becomes the origin edit action,
        // onSelectionChange the stop edit action, and onDestinationSelected the stop delete
        // action.
        AnimatedVisibility(visible = isDetailsExpanded) {
            FinalConfirmRouteDetails(
                destinations,
                onAddDestinationClick,
                originAddress,
                onBackClick,
                onSelectionChange,
                onDestinationSelected
            )
        }
    }
}

/**
 * Overload of the final-confirm card that takes destinations as label and place pairs. Tapping the
 * drag bar shows or hides a local destinations editor; no drag gesture is used. Loading, data and
 * error are given separately and shown in that order of precedence.
 */
@Composable
fun BottomCardFinalConfirm(
    isLoading: Boolean,
    finalConfirmData: CalculatePriceData?,
    finalConfirmError: String?,
    destinations: List<Pair<String, SearchResultEntity>>,
    originTitle: String,
    onSearchClick: () -> Unit,
    onEditOrigin: () -> Unit,
    onConfirmFinalRoute: () -> Unit,
    onAddDestinationClick: () -> Unit,
    onRetryFinalConfirm: () -> Unit,
    onEditDestination: (Int) -> Unit,
    onRemoveDestination: (Int) -> Unit,
) {
    // Local to this card and starts hidden. Only the tap on the drag bar below flips it.
    var showDestinations by remember { mutableStateOf(false) }

    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 20.dp,
            bottomEnd = 20.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Drag handle; tapping it shows or hides the destinations editor
            Box(
                Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.LightGray)
                    .clickable { showDestinations = !showDestinations }
            )

            Spacer(Modifier.height(16.dp))

            // Loading wins over data and data wins over error. With all three absent, the card
            // shows only the handle, the buttons and the editor.
            if (isLoading) {

                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF8F8F8), RoundedCornerShape(16.dp))
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            Modifier.size(20.dp),
                            color = CynevexPink,
                            strokeWidth = 2.dp
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = "در حال محاسبه مسیر...",
                            color = Color.Gray,
                            fontSize = 13.sp,
                            fontFamily = Ykan
                        )
                    }
                }

            } else if (finalConfirmData != null) {

                val data = finalConfirmData

                // The price, distance and time cells sit on a light pink horizontal gradient, with
                // thin vertical dividers between them.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(CynevexPink.copy(alpha = 0.12f), Color(0xFFFFF0F5))
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(16.dp)
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.SpaceEvenly
                    ) {

                        RouteInfoItem(data.price.toPersianPrice, "تومان")

                        Box(
                            Modifier
                                .width(1.dp)
                                .height(56.dp)
                                .background(CynevexPink.copy(alpha = 0.2f))
                        )

                        // The distance is formatted the same way as in the other card: two
                        // decimals with Locale.US, then passed to toPersianDigit.
                        RouteInfoItem(
                            "%.2f".format(Locale.US, data.distance.km).toPersianDigit(),
                            "کیلومتر"
                        )

                        Box(
                            Modifier
                                .width(1.dp)
                                .height(56.dp)
                                .background(CynevexPink.copy(alpha = 0.2f))
                        )

                        RouteInfoItem(
                            data.duration.minutes.toString().toPersianDigit(),
                            "دقیقه"
                        )
                    }
                }

            } else if (finalConfirmError != null) {

                // The error text is shown in red over its own light red box, with a clickable
                // retry text that calls onRetryFinalConfirm.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFF3F3), RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = finalConfirmError,
                        modifier = Modifier.fillMaxWidth(),
                        color = CynevexRed,
                        fontSize = 12.sp,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "تلاش مجدد",
                        modifier = Modifier.clickable { onRetryFinalConfirm() },
                        color = CynevexPink,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // Disabled only while isLoading, so the route can still be confirmed while an error is
            // showing.
            Button(
                onClick = onConfirmFinalRoute,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CynevexPink,
                    disabledContainerColor = CynevexPink.copy(alpha = 0.5f)
                )
            ) {
                Text(text = "تایید مسیر", fontFamily = Ykan)
            }

            Spacer(Modifier.height(8.dp))

            // At most seven destinations can be added
            TextButton(
                onClick = onAddDestinationClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = destinations.size < 7
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon tint, the label and the button's enabled state all switch on the
                    // same check. With 6 destinations the add action is active and pink; with 7 it
                    // is disabled and grey, and the limit message is shown.
                    Icon(
                        Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = if (destinations.size < 7) CynevexPink else Color.Gray
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = if (destinations.size < 7) "افزودن مقصد جدید" else "حداکثر ۷ مقصد مجاز است",
                        color = if (destinations.size < 7) CynevexPink else Color.Gray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }

            // Expands over 260 ms while fading in over 180 ms. On exit it shrinks over 260 ms and
            // fades out over 120 ms, so the content is invisible before the space closes.
            AnimatedVisibility(
                visible = showDestinations,
                enter = expandVertically(tween(260)) + fadeIn(tween(180)),
                exit = shrinkVertically(tween(260)) + fadeOut(tween(120))
            ) {
                // Arguments are positional and must match DestinationsEditor's order:
                // destinations, origin edit, origin title, search, destination edit, destination
                // remove.
                DestinationsEditor(
                    destinations,
                    onEditOrigin,
                    originTitle,
                    onSearchClick,
                    onEditDestination,
                    onRemoveDestination
                )
            }
        }
    }
}

// The route as the destinations editor lists it: the origin, then each destination under its
// label with edit and delete actions, and an add action that opens the search. A single
// destination has no delete action.
@Composable
private fun DestinationsEditor(
    destinations: List<Pair<String, SearchResultEntity>>,
    onEditOrigin: () -> Unit,
    originTitle: String,
    onSearchClick: () -> Unit,
    onEditDestination: (Int) -> Unit,
    onRemoveDestination: (Int) -> Unit
) {
    // A spacing of 8dp separates the origin card, each destination card and the add button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The origin card gets only an edit action, so it can never be deleted from here.
        RouteAddressCard(
            "مبدأ", originTitle, CynevexPink, CynevexPink.copy(alpha = 0.08f), R.drawable.pin1,
            onEdit = onEditOrigin
        )
        // Each Pair is split into its label and its SearchResultEntity, and the card shows the
        // entity's address. The index is captured per item so edit and remove report the right
        // position. The delete action exists only while there is more than one destination.
        destinations.forEachIndexed { index, (label, place) ->
            RouteAddressCard(
                label, place.address, Color.Gray, Color.Gray.copy(alpha = 0.08f), R.drawable.pin2,
                onEdit = { onEditDestination(index) },
                onDelete = if (destinations.size > 1) {
                    { onRemoveDestination(index) }
                } else null
            )
        }
        // This add button calls onSearchClick. It is separate from the card's own add-destination
        // button and does not check the seven-destination limit.
        TextButton(onClick = onSearchClick, modifier = Modifier.fillMaxWidth()) {
            Icon(imageVector = Icons.Filled.Add, contentDescription = null)
        }
    }
}

// Route details of the final confirm card: origin, every destination and the actions beside them
@Composable
internal fun FinalConfirmRouteDetails(
    destinationStops: List<LocationInfo>,
    onAddDestinationClick: () -> Unit,
    originAddress: String,
    onEditOriginClick: () -> Unit,
    onEditStop: (Int) -> Unit,
    onStopSuggestionClick: (Int) -> Unit
) {
    // Scrolls on its own, so a long list of stops stays reachable inside the expanded card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = "جزئیات مسیر",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Ykan,
            textAlign = TextAlign.Right
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Origin Section
        Column {
            // Here the origin card has no onEdit. Editing goes through the separate button below
            // it.
            RouteAddressCard(
                title = "مبدأ",
                subtitle = originAddress.toPersianDigit(),
                titleColor = CynevexPink,
                backgroundColor = CynevexPink.copy(alpha = 0.08f),
                iconRes = R.drawable.pin1
            )

            // Calls onEditOriginClick, which bottomCardFinalConfirmContent wires to its
            // onBackClick.
            TextButton(
                onClick = onEditOriginClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
            }
        }

        // Line between origin and destinations
        Spacer(modifier = Modifier.height(4.dp))
        // A 2dp by 16dp grey bar, indented 16dp, draws the link between the origin and the first
        // stop.
        Box(modifier = Modifier.padding(start = 16.dp)) {
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(16.dp)
                    .background(Color.LightGray)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // One card per stop, in list order, followed by a connector bar after every stop except
        // the last.
        destinationStops.forEachIndexed { index, stop ->
            Column {
                // A lone stop gets the plain label. With several stops, labels are numbered from
                // one and passed to toPersianDigit, so for 3 stops index 0 is labelled 1 and index
                // 2 is labelled 3.
                val label = if (destinationStops.size == 1) "مقصد" else "مقصد ${index + 1}".toPersianDigit()

                // onDelete is null while only one stop is left, so the last stop cannot be removed
                // here. The delete action calls onStopSuggestionClick with the stop's index.
                RouteAddressCard(
                    title = label,
                    subtitle = stop.address.toPersianDigit(),
                    titleColor = Color.Gray,
                    backgroundColor = Color.Gray.copy(alpha = 0.08f),
                    iconRes = R.drawable.pin2,
                    onEdit = { onEditStop(index) },
                    onDelete = if (destinationStops.size > 1) {
                        { onStopSuggestionClick(index) }
                    } else null
                )

                // Add button after the last destination
                if (index == destinationStops.size - 1) {
                    // Placed only under the last stop, so the list shows exactly one add button
                    // when it is not empty.
                    TextButton(
                        onClick = onAddDestinationClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                    }
                }
            }

            // Line between stops (except for last one)
            if (index < destinationStops.size - 1) {
                Spacer(modifier = Modifier.height(4.dp))
                Box(modifier = Modifier.padding(start = 16.dp)) {
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .height(16.dp)
                            .background(Color.LightGray)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        // With no stops the loop above draws nothing, and this becomes the only add button.
        if (destinationStops.isEmpty()) {
            TextButton(
                onClick = onAddDestinationClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}

/**
 * Origin card whose expansion is owned by the caller. A drag on the handle only asks for a change
 * through onExpandedChange, and the card redraws when the caller passes a new isExpanded. Title,
 * subtitle, addresses, the loading spinner and the back button appear only while collapsed; the
 * main button is always present.
 */
@Composable
fun BottomCardWithOriginInfo(
    originAddress: String,
    destinationStops: List<LocationInfo> = emptyList(),
    title: String,
    subtitle: String,
    buttonText: String,
    buttonColor: Color,
    isLoading: Boolean,
    onButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    isExpanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {}
) {
    // Drag distance needed on the handle to toggle the card
    val dragThreshold = with(LocalDensity.current) { 50.dp.toPx() }
    // Pixels dragged so far in the current gesture. It is reset to zero when each drag ends.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
            bottomEnd = 16.dp,
            bottomStart = 16.dp
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drag Handle
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .pointerInput(isExpanded) {
                        // pointerInput is keyed on isExpanded, so the detector restarts and its
                        // onDragEnd reads the current value instead of the one captured when it
                        // first started.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                when {
                                    // dragThreshold is 50dp in pixels, for example 100 px at
                                    // density 2. A collapsed card asks to expand only after more
                                    // than that upward (negative) distance, and an expanded card
                                    // asks to collapse only after more than that downward.
                                    !isExpanded && dragOffset < -dragThreshold -> onExpandedChange(true)
                                    isExpanded && dragOffset > dragThreshold -> onExpandedChange(false)
                                }
                                dragOffset = 0f
                            }
                        ) { change, dragAmount ->
                            change.consume()
                            // Each change is consumed, so the same vertical movement is not also
                            // handed to outer scroll or drag handlers.
                            dragOffset += dragAmount
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.LightGray.copy(alpha = 0.7f))
                )
            }

            // Visible only while collapsed. Lines are shown in this order: title, subtitle, each
            // stop address, then the origin address.
            androidx.compose.animation.AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        fontFamily = Ykan,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.Black
                    )
                    Text(
                        text = subtitle,
                        fontFamily = Ykan,
                        fontSize = 13.sp,
                        color = Color.Gray
                    )
                    destinationStops.forEach { stop ->
                        Text(
                            text = stop.address.toPersianDigit(),
                            fontFamily = Ykan,
                            fontSize = 13.sp,
                            color = Color.Black
                        )
                    }
                    Text(
                        text = originAddress.toPersianDigit(),
                        fontFamily = Ykan,
                        fontSize = 13.sp,
                        color = Color.Black
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Disabled whenever isLoading is true, in either state.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonColor,
                    disabledContainerColor = buttonColor.copy(alpha = 0.5f)
                )
            ) {
                // The spinner appears only when loading and collapsed. While expanded and loading,
                // the label is kept on the disabled button.
                if (isLoading && !isExpanded) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = buttonText,
                        fontFamily = Ykan,
                        color = Color.White
                    )
                }
            }

            // The back button is available only in the collapsed state.
            androidx.compose.animation.AnimatedVisibility(visible = !isExpanded) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Shows only the place's name; no other SavedPlace field is used.
 */
@Composable
private fun SavedPlaceCardContent(place: SavedPlace) {
    Text(
        text = place.name,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        fontFamily = Ykan
    )
}

private fun onRetryConfirmOrigin(viewModel: HomeViewModel) {
    viewModel.retryConfirmOrigin()
}

private fun onConfirmOrigin(viewModel: HomeViewModel) {
    viewModel.confirmOrigin()
}

private fun ignoreFloatChange(value: Float) {
    // The new value is ignored.
}

/**
 * Applies the same seven-destination limit as the card. With 7 destinations already in the state,
 * the call does nothing.
 */
private fun onAddDestination(viewModel: HomeViewModel, uiState: State<HomeUiState>) {
    if (getUiState(uiState).destinations.size < 7) viewModel.addNewDestination()
}

private fun onRemoveDestination(viewModel: HomeViewModel, index: Int) {
    viewModel.removeDestination(index)
}

private fun onEditDestination(viewModel: HomeViewModel, index: Int) {
    viewModel.editDestination(index)
}

private fun onRetryConfirmDestination(viewModel: HomeViewModel) {
    viewModel.retryConfirmDestination()
}

private fun onConfirmDestination(viewModel: HomeViewModel) {
    viewModel.confirmDestination()
}

private fun onRestartOriginSelection(viewModel: HomeViewModel) {
    viewModel.restartOriginSelection()
}

/**
 * Writes the given value straight into the caller's sheet visibility state.
 */
private fun onSheetVisibilityChanged(showSheet: MutableState<Boolean>, value: Boolean) {
    setSheetVisible(showSheet, value)
}

/**
 * Hands navigateToPendingStatus to createTravel as a callback. When, and whether, it runs is
 * decided by HomeViewModel.
 */
internal fun onCreateTravel(
    viewModel: HomeViewModel,
    context: Context,
    navController: NavController?,
    uiState: State<HomeUiState>
) {
    viewModel.createTravel { navigateToPendingStatus(context, navController, uiState) }
}

private fun navigateToPendingStatus(
    context: Context,
    navController: NavController?,
    uiState: State<HomeUiState>
) {
    // The state is read when the callback runs, not when the button was tapped, so it reflects any
    // changes made in between.
    val state = getUiState(uiState)
    val originLat = state.origin.latitude
    val originLng = state.origin.longitude
    // The last destination becomes the main destination. With no destinations, both coordinates
    // fall back to 0.0.
    val destLat = (state.destinations.lastOrNull() as LocationInfo?)?.latitude ?: 0.0
    val destLng = (state.destinations.lastOrNull() as LocationInfo?)?.longitude ?: 0.0
    // Every destination, in order, is copied as latitude, longitude and address into the prefill
    // data.
    val allDestinations = state.destinations.map { DestinationPoint(it.latitude, it.longitude, it.address) }

    val prefillData = PrefillTripData(
        originLat = originLat,
        originLng = originLng,
        destLat = destLat,
        destLng = destLng,
        destinations = allDestinations
    )

    // Saved before navigating, so the data is stored even when navController is null and no
    // navigation happens.
    LastTripPrefillStorage.save(context, prefillData)

    // The same prefill object is sent as JSON. Uri.encode escapes quotes, braces and other
    // reserved characters so the JSON fits into the route's query value.
    val encodedData = Uri.encode(Gson().toJson(prefillData))

    // initialTravelStatus is passed empty, and the status path segment is fixed as PENDING.
    navController?.navigate(
        "pending_status/PENDING?initialTravelStatus=&prefillData=$encodedData"
    ) { pendingStatusNavOptions(this) }
}

/**
 * Sets popUpTo with destination id 0 and turns on inclusive through popUpToInclusive.
 */
private fun pendingStatusNavOptions(navOptions: NavOptionsBuilder) {
    navOptions.popUpTo(0) { popUpToInclusive(this) }
}

private fun popUpToInclusive(popUpOptions: PopUpToBuilder) {
    popUpOptions.inclusive = true
}

private fun onRestartDestinationSelection(viewModel: HomeViewModel) {
    viewModel.restartDestinationSelection()
}

private fun onRestartOriginKeepDestinations(viewModel: HomeViewModel) {
    viewModel.restartOriginKeepDestinations()
}

private fun onRetryCalculateRoutePrice(viewModel: HomeViewModel) {
    viewModel.retryCalculateRoutePrice()
}

@Composable
private fun MessageCardContent(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        fontFamily = Ykan,
        color = Color.White,
        fontSize = 13.sp
    )
}

@Composable
private fun SecondaryMessageCardContent(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        fontFamily = Ykan,
        color = Color.White,
        fontSize = 13.sp
    )
}

private fun onLocationPermissionDismiss() {
    // Dismissal is ignored.
}

/**
 * Sets the permission step and launches the location permission request from one click.
 */
@Composable
private fun LocationPermissionButton(
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { requestLocationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("اجازه دسترسی")
    }
}

/**
 * The step is changed to LOCATION_REQUESTING before the dialog starts, so the step already reads
 * requesting when the launcher's result arrives. Fine and coarse location are requested together.
 */
private fun requestLocationPermission(
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    permissionStep: MutableState<PermissionStep>
) {
    setPermissionStep(permissionStep, PermissionStep.LOCATION_REQUESTING)
    permissionLauncher.launch(arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ))
}

private fun onLocationPermissionRetryDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun LocationPermissionRetryButton(
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { retryLocationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تلاش دوباره")
    }
}

/**
 * Same as requestLocationPermission: it sets the same step and requests the same two permissions.
 */
private fun retryLocationPermission(
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    permissionStep: MutableState<PermissionStep>
) {
    setPermissionStep(permissionStep, PermissionStep.LOCATION_REQUESTING)
    permissionLauncher.launch(arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ))
}

private fun onLocationSettingsDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun LocationSettingsButton(context: Context, permissionLauncher: ActivityResultLauncher<Intent>) {
    Button(
        onClick = { openAppSettingsForLocation(permissionLauncher, context) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تنظیمات")
    }
}

/**
 * A "package:" URI with the app's own package name makes ACTION_APPLICATION_DETAILS_SETTINGS open
 * this app's details page. It is launched through the given launcher so the return goes to that
 * launcher's callback.
 */
private fun openAppSettingsForLocation(permissionLauncher: ActivityResultLauncher<Intent>, context: Context) {
    permissionLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    })
}

private fun onNotificationPermissionDismiss() {
    // Dismissal is ignored.
}

/**
 * Reading .value inside composition subscribes the caller to changes in pulseScale.
 */
private fun getPulseScale(pulseScale: State<Float>): Float {
    return pulseScale.value
}

@Composable
private fun NotificationPermissionButton(
    permissionLauncher: ActivityResultLauncher<String>,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { requestNotificationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("ادامه")
    }
}

/**
 * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older versions no
 * dialog is shown, and the step goes straight to COMPLETE.
 */
private fun requestNotificationPermission(
    permissionLauncher: ActivityResultLauncher<String>,
    permissionStep: MutableState<PermissionStep>
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        setPermissionStep(permissionStep, PermissionStep.NOTIFICATION_REQUESTING)
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        setPermissionStep(permissionStep, PermissionStep.COMPLETE)
    }
}

private fun onNotificationSettingsDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun NotificationSettingsButton(context: Context, notifPermissionLauncher: ActivityResultLauncher<Intent>) {
    Button(
        onClick = { openAppSettingsForNotifications(notifPermissionLauncher, context) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تنظیمات")
    }
}

/**
 * Works like openAppSettingsForLocation, using the notification launcher instead.
 */
private fun openAppSettingsForNotifications(notifPermissionLauncher: ActivityResultLauncher<Intent>, context: Context) {
    notifPermissionLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    })
}

private fun onSearchQuery(viewModel: HomeViewModel, query: String) {
    viewModel.searchNeshan(query)
}

/**
 * Hides the panel, empties the text field and then clears the view model's search results, so no
 * stale query or results remain for the next search.
 */
private fun closeSearch(
    view: TextFieldState,
    viewModel: HomeViewModel,
    showSearchPanel: MutableState<Boolean>
) {
    setSearchActive(showSearchPanel, false)
    view.clearText()
    viewModel.clearSearchState()
}

/**
 * A negative full height places the content one full height above its final position, since y
 * grows downward. The exit offset below is the same.
 */
private fun enterOffsetY(fullHeight: Int): Int {
    return -fullHeight
}

private fun exitOffsetY(fullHeight: Int): Int {
    return -fullHeight
}

/**
 * Wraps GpsOffCardContent in a white rounded card. The AnimatedVisibilityScope receiver limits it
 * to being called from inside an AnimatedVisibility content block.
 */
@Composable
private fun AnimatedVisibilityScope.GpsOffBanner(locationSettingsLauncher: ActivityResultLauncher<Intent>) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        GpsOffCardContent(locationSettingsLauncher)
    }
}

@Composable
private fun GpsOffCardContent(locationSettingsLauncher: ActivityResultLauncher<Intent>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(org.neshan.mapsdk.R.drawable.ic_marker),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = CynevexRed
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the two texts whatever width is left between the icon and the button.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "GPS \u062e\u0627\u0645\u0648\u0634 \u0627\u0633\u062a",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
            Text(
                text = "\u0628\u0631\u0627\u06cc \u062a\u062c\u0631\u0628\u0647 \u0628\u0647\u062a\u0631\u060c \u0644\u0637\u0641\u0627\u064b GPS \u0631\u0627 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f",
                color = Color.Gray,
                fontSize = 12.sp,
                fontFamily = Ykan
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        TextButton(onClick = { openLocationSourceSettings(locationSettingsLauncher) }) {
            Text("روشن کردن")
        }
    }
}

/**
 * Opens the system location-source settings through the launcher, so the caller's callback runs
 * when the user comes back.
 */
private fun openLocationSourceSettings(locationSettingsLauncher: ActivityResultLauncher<Intent>) {
    locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

/**
 * Saves the coordinates into the caller's state first, then centres and zooms the map, and finally
 * adds the my-location marker.
 */
private fun onCurrentLocationReceived(
    userLatitude: MutableState<Double>,
    userLongitude: MutableState<Double>,
    mapViewInstance: MutableState<MapView?>,
    markerLoading: MutableState<Boolean>,
    context: Context,
    lat: Double,
    lng: Double
) {
    setUserLatitude(userLatitude, lat)
    setUserLongitude(userLongitude, lng)
    val pos = LatLng(lat, lng)
    // The map is read again for each call. A null map skips both calls, and an exception from
    // either is caught, so the marker step below still runs.
    try {
        getMapView(mapViewInstance)?.moveCamera(pos, 0.5f)
        getMapView(mapViewInstance)?.setZoom(15f, 0.5f)
    } catch (e: Exception) {
    }
    // The loading callback writes markerLoading directly, which is the same flag onMyLocationClick
    // checks.
    addUserLocationMarkerToMap(
        context, markerLoading, getMapView(mapViewInstance), lat, lng
    ) { markerLoading.value = it }
}

/**
 * Asks for the current location through requestCurrentLocation, passing along every permission,
 * GPS and request flag it needs, and places the result on the map.
 */
private fun onMyLocationClick(
    hasLocationPermission: MutableState<Boolean>,
    userLatitude: MutableState<Double>,
    userLongitude: MutableState<Double>,
    mapViewInstance: MutableState<MapView?>,
    markerLoading: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    locationPermissionGranted: MutableState<((Location?) -> Unit)?>,
    notificationStepStarted: MutableState<Boolean>,
    locationClient: FusedLocationProviderClient,
    locationManager: LocationManager,
    hasGPS: MutableState<Boolean?>,
    ignorePermission: MutableState<Boolean>,
    userInitiatedLocationRequest: MutableState<Boolean?>
) {
    // While markerLoading is true the tap is ignored and no location is requested.
    if (hasLocationResult(markerLoading)) return
    requestCurrentLocation(
        context, permissionLauncher, hasLocationPermission, locationPermissionGranted,
        notificationStepStarted, locationClient, locationManager, hasGPS,
        ignorePermission, userInitiatedLocationRequest, userLatitude, userLongitude
    ) { location -> location?.let {
        // Runs only for a non-null location. A null result leaves the map and the stored
        // coordinates unchanged.
        onCurrentLocationReceived(
            userLatitude, userLongitude, mapViewInstance, markerLoading, context, it.latitude, it.longitude
        )
        }
    }
}

/**
 * Returns the current snapshot; later state changes do not update the returned object.
 */
private fun getUiState(uiState: State<HomeUiState>): HomeUiState {
    return uiState.value
}

private fun setSheetVisible(showSheet: MutableState<Boolean>, value: Boolean) {
    showSheet.value = value
}

private fun setPermissionStep(permissionStep: MutableState<PermissionStep>, step: PermissionStep) {
    permissionStep.value = step
}

private fun setSearchActive(showSearchPanel: MutableState<Boolean>, active: Boolean) {
    showSearchPanel.value = active
}

private fun setUserLatitude(userLatitude: MutableState<Double>, value: Double) {
    userLatitude.value = value
}

private fun setUserLongitude(userLongitude: MutableState<Double>, value: Double) {
    userLongitude.value = value
}

private fun getMapView(mapViewInstance: MutableState<MapView?>): MapView? {
    return mapViewInstance.value
}

// True while a location fetch is running.
private fun hasLocationResult(isFetching: MutableState<Boolean>): Boolean {
    return isFetching.value
}

// Puts the my-location marker on the map, reporting loading through onLoadingChange while it is
// added. With no map nothing is added.
private fun addUserLocationMarkerToMap(
    context: Context,
    markerLoading: MutableState<Boolean>,
    map: MapView?,
    lat: Double,
    lng: Double,
    onLoadingChange: (Boolean) -> Unit
) {
    // With no map the method returns before touching the loading flag, so markerLoading stays as
    // it was.
    if (map == null) return
    // Both loading updates happen in the same call, on either side of addMarker. If addMarker
    // throws, the false update is not reached.
    onLoadingChange(true)
    map.addMarker(Marker(LatLng(lat, lng), createSimpleMarkerStyle(context, org.neshan.mapsdk.R.drawable.ic_my_location)))
    onLoadingChange(false)
}
