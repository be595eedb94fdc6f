/*
 * Renders a form for adding a place: a title field, a map preview that ignores touches, and an
 * address field, with cancel and save buttons below. All fields read from AddPlaceViewModel's
 * uiState and send edits back through its update methods. A location chosen in a separate picker
 * comes back as a Bundle in the back stack entry's saved state, is pushed into the view model,
 * then removed. Every exit path (system back, the back icon, cancel and a successful save) first
 * sets isExiting, which swaps the map for a placeholder, then queues its callback in
 * pendingNavigation for a LaunchedEffect to run shortly after. The map is only created 300 ms
 * after first composition, and only if no exit has started by then.
 */
package com.cynevex.app.presentation.ui.addplace

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.carto.styles.AnimationStyleBuilder
import com.carto.styles.AnimationType
import com.carto.styles.MarkerStyleBuilder
import com.carto.utils.BitmapUtils
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.ui.theme.cynevexBackground
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.cynevexTitle
import com.cynevex.app.ui.theme.ykan
import kotlinx.coroutines.delay
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker

/**
 * The navigation callbacks are supplied by the caller. navController is used only to read and
 * clear the picker's result in the current back stack entry's saved state.
 */
@Composable
fun AddPlaceScreen(
    navController: NavController,
    viewModel: AddPlaceViewModel = hiltViewModel(),
    onSelectLocationClick: (Double?, Double?) -> Unit,
    onBackClick: () -> Unit,
    onAddPlaceSuccess: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Once true it is never set back to false here. It hides the map preview, disables the
    // BackHandler and makes the back icon and cancel button ignore further taps.
    var isExiting by remember { mutableStateOf(false) }
    // Turns true at most once, from the delayed effect further down, and together with !isExiting
    // decides whether the real MapView is built.
    var shouldLoadMap by remember { mutableStateOf(false) }
    // Holds at most one queued navigation. The effect keyed on it restarts whenever a new lambda
    // is assigned, so each assignment leads to exactly one call.
    var pendingNavigation by remember { mutableStateOf<(() -> Unit)?>(null) }

    // rememberUpdatedState lets lambdas queued in an earlier composition call whichever callback
    // the caller passed most recently, rather than the one captured when the lambda was built.
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    val currentOnCancelClick by rememberUpdatedState(onCancelClick)
    val currentOnAddPlaceSuccess by rememberUpdatedState(onAddPlaceSuccess)
    
    // Each new uiState emission recomposes the screen, which recomputes hasLocation and canSave
    // from it.
    val uiState by viewModel.uiState.collectAsState()

    // دریافت نتیجه از صفحه انتخاب مکان
    val previousEntry = navController.currentBackStackEntry
    // The location picker leaves its result under "map_result" in the entry below it, this
    // screen's own. With no entry the flow is null, a remembered null state stands in,
    // and mapResult stays null.
    val mapResultFlow = previousEntry?.savedStateHandle?.getStateFlow<Bundle?>("map_result", null)
    val mapResult by mapResultFlow?.collectAsState() ?: remember { mutableStateOf<Bundle?>(null) }

    // Runs again whenever a different Bundle arrives, and does nothing while mapResult is null.
    LaunchedEffect(mapResult) {
        mapResult?.let { bundle ->
            val lat = bundle.getDouble("lat")
            val lng = bundle.getDouble("lng")
            // Missing text entries are passed on as empty strings instead of null.
            val address = bundle.getString("address") ?: ""
            val city = bundle.getString("city") ?: ""
            val neighbourhood = bundle.getString("neighbourhood") ?: ""
            // Coordinates and address parts go to the view model together, so uiState gets the
            // location and its address text in one update.
            viewModel.updateLocationWithAddress(lat, lng, address, city, neighbourhood)
            // Removing the key means a later read of this entry's saved state, for example after
            // the screen is recreated, no longer finds the old result.
            navController.currentBackStackEntry?.savedStateHandle?.remove<Bundle>("map_result")
        }
    }

    val latitude = uiState.latitude
    val longitude = uiState.longitude
    // Both coordinates must be present. With latitude set but longitude null, this is false: the
    // preview uses its fallback center with no marker, and saving stays disabled.
    val hasLocation = latitude != null && longitude != null
    // isNotBlank treats whitespace-only text as empty, so a title of "   " keeps canSave false
    // even with an address and a location.
    val canSave = uiState.title.isNotBlank() && uiState.address.isNotBlank() && hasLocation

    // Navigate on success
    LaunchedEffect(uiState.isSaved) {
        // The effect restarts whenever isSaved changes, but only a true value acts. It hides the
        // map and queues the success callback, just like the other exit paths.
        if (uiState.isSaved) {
            isExiting = true
            pendingNavigation = { currentOnAddPlaceSuccess() }
        }
    }

    // Error Dialog
    if (uiState.showErrorDialog && uiState.errorMessage != null) {
        // Shown only when the flag is set and a message exists. Confirm and outside dismissal both
        // call dismissErrorDialog, leaving it to the view model to clear the flag.
        AlertDialog(
            onDismissRequest = { viewModel.dismissErrorDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissErrorDialog() }) {
                    Text("باشه")
                }
            },
            title = { Text("خطا") },
            text = { Text(uiState.errorMessage ?: "", fontFamily = ykan) }
        )
    }

    // Runs once per composition of this screen. If an exit began during the 300 ms wait, isExiting
    // is already true, so the map is never built.
    LaunchedEffect(Unit) {
        delay(300)
        if (!isExiting) shouldLoadMap = true
    }

    // Restarts on each new pendingNavigation. The 50 ms delay gives recomposition time to react to
    // isExiting, set in the same step, before the callback navigates.
    LaunchedEffect(pendingNavigation) {
        pendingNavigation?.let {
            delay(50)
            it()
            // Setting it back to null restarts this effect with a null value, which does nothing.
            pendingNavigation = null
        }
    }

    // While an exit is in progress the handler is disabled, so further back presses fall through
    // to outer handlers instead of queuing a second navigation.
    BackHandler(enabled = !isExiting) {
        isExiting = true
        pendingNavigation = { currentOnBackClick() }
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(cynevexBackground)
    ) {

        // Header, a scrolling form that takes the leftover height, and a fixed button row. The
        // status and navigation bar insets keep it clear of the system bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 34.dp)
            ) {
                Text(
                    text = "افزودن مکان",
                    fontFamily = ykan,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = cynevexTitle,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
                // A circular back button on the header's end side, overlaid on the centered title
                // inside the same Box.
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
                            .clickable {
                                // clickable stays active after exit starts, so this check stops a
                                // second tap from queuing another navigation.
                                if (!isExiting) {
                                    isExiting = true
                                    pendingNavigation = { currentOnBackClick() }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.back),
                            contentDescription = "بازگشت",
                            modifier = Modifier
                                .padding(8.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // weight(1f) gives the form whatever height the header and buttons leave, so only this
            // part scrolls. imePadding adds room for the on-screen keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .imePadding()
            ) {
                Text(
                    text = "عنوان",
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = ykan,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                )
                // The text shown always comes from uiState. A keystroke appears only once
                // updateTitle puts it into the state.
                TextField(
                    value = uiState.title,
                    onValueChange = { viewModel.updateTitle(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(30.dp),
                            ambientColor = Color.Black.copy(alpha = 0.08f)
                        ),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = ykan
                    ),
                    placeholder = {
                        Text(
                            text = "مثلا : رستوران سنتی داش آکل",
                            color = Color.Gray,
                            fontFamily = ykan
                        )
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(30.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        cursorColor = cynevexPink,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "موقعیت",
                        color = Color.Gray,
                        fontSize = 14.sp,
                        fontFamily = ykan
                    )
                    // The hint text and its color both follow hasLocation, matching the map border
                    // and the overlay label.
                    Text(
                        text = if (hasLocation) "✓ انتخاب شده" else "برای انتخاب کلیک کنید",
                        color = if (hasLocation) cynevexPink else Color.Gray.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                        fontFamily = ykan
                    )
                }
                // A fixed 220 dp frame whose border turns pink once a location is picked. The clip
                // keeps the MapView inside the rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .shadow(4.dp, RoundedCornerShape(24.dp))
                        .clip(RoundedCornerShape(24.dp))
                        .border(
                            5.dp,
                            if (hasLocation) cynevexPink else Color.White,
                            RoundedCornerShape(24.dp)
                        )
                ) {
                    // نقشه نشان - فقط زمانی که خروج در حال انجام نیست
                    if (!isExiting && shouldLoadMap) {
                        // Without a chosen location the preview centers on fixed fallback
                        // coordinates and shows no marker.
                        NeshanMapPreview(
                            latitude = latitude ?: 34.6416,
                            longitude = longitude ?: 50.8746,
                            showMarker = hasLocation
                        )
                    } else {
                        // placeholder
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                        )
                    }
                    // A transparent layer drawn above the map with zIndex covers the whole frame.
                    // It takes every tap without a ripple and passes the current coordinates,
                    // possibly null, to the picker.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .zIndex(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onSelectLocationClick(latitude, longitude) },
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .shadow(4.dp, RoundedCornerShape(8.dp))
                                .background(Color.White.copy(alpha = 0.95f), RoundedCornerShape(8.dp))
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        ) {
                            // The wording changes from choosing a location to changing it once
                            // hasLocation is true.
                            Text(
                                text = if (hasLocation) "📍 تغییر موقعیت" else "📍 انتخاب روی نقشه",
                                fontFamily = ykan,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = cynevexPink
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = "آدرس کامل",
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = ykan,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                )
                // The address field is multi-line with at least 100 dp of height. Like the title,
                // its text comes only from uiState through updateAddress.
                TextField(
                    value = uiState.address,
                    onValueChange = { viewModel.updateAddress(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp)
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(30.dp),
                            ambientColor = Color.Black.copy(alpha = 0.08f)
                        ),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = ykan
                    ),
                    placeholder = {
                        Text(
                            text = "مثلا : تهران - خیابان ولیعصر",
                            color = Color.Gray,
                            fontFamily = ykan
                        )
                    },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    shape = RoundedCornerShape(14.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        cursorColor = cynevexPink,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }

            // The button row sits outside the scrolling column, so it stays visible however long
            // the form gets.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Cancel follows the same exit pattern as the back paths: guard, set isExiting,
                // queue the callback.
                AppButton(
                    text = "انصراف",
                    onClick = {
                        if (!isExiting) {
                            isExiting = true
                            pendingNavigation = { currentOnCancelClick() }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp),
                    containerColor = Color(0xFFE0E0E0),
                    contentColor = Color.DarkGray
                )
                // Both enabled and onClick check canSave and !isLoading. While saving, the label
                // changes and the button turns gray, so savePlace cannot be started twice from
                // here.
                AppButton(
                    text = if (uiState.isLoading) "در حال ذخیره..." else "اضافه کردن",
                    onClick = { if (canSave && !uiState.isLoading) viewModel.savePlace() },
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp),
                    enabled = canSave && !uiState.isLoading,
                    containerColor = if (canSave && !uiState.isLoading) cynevexPink else Color.Gray
                )
            }

        }

    }
}

/**
 * Wraps a MapView in AndroidView. The factory runs once per view, so the camera position, zoom and
 * marker come from the arguments at creation time. The update block only turns off input, and
 * onRelease detaches the view.
 */
@Composable
fun NeshanMapPreview(
    latitude: Double,
    longitude: Double,
    showMarker: Boolean,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { ctx ->
            val mapView = MapView(ctx)
            val location = LatLng(latitude, longitude)
            mapView.moveCamera(location, 0.25f)
            mapView.setZoom(14f, 0.0f)

            if (showMarker) {
                // The marker fades and grows in and out with a smoothstep curve over half a second
                // each way.
                val sab = AnimationStyleBuilder()
                sab.fadeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
                sab.sizeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
                sab.phaseInDuration = 0.5f
                sab.phaseOutDuration = 0.5f
                val animationStyle = sab.buildStyle()

                // The marker is drawn at size 30 from the map SDK's own blue marker drawable. The
                // Android bitmap is converted to the SDK's bitmap type before it goes into the
                // style.
                val markStCr = MarkerStyleBuilder()
                markStCr.size = 30f
                markStCr.animationStyle = animationStyle
                val markerBitmap = BitmapFactory.decodeResource(
                    ctx.resources,
                    org.neshan.mapsdk.R.drawable.ic_cluster_marker_blue
                )
                markStCr.bitmap = BitmapUtils.createBitmapFromAndroidBitmap(markerBitmap)
                val markerStyle = markStCr.buildStyle()

                // The marker is added only inside the factory, so it reflects showMarker as it was
                // when the view was created.
                mapView.addMarker(Marker(location, markerStyle))
            }
            mapView
        },
        modifier = modifier.fillMaxSize(),
        update = { mapView ->
            // Disable touch events
            mapView.isEnabled = false
            mapView.isClickable = false
            mapView.isFocusable = false
            mapView.isFocusableInTouchMode = false
        },
        onRelease = { mapView ->
            // Clean up the map view when composable is disposed
            (mapView.parent as? ViewGroup)?.removeView(mapView)
        }
    )
}
