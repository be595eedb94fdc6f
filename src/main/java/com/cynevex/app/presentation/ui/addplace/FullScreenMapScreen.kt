/*
 * Lets the user pick a location on a full-screen map, either by tapping it or by jumping to the
 * device's last known location. Each pick replaces the single marker and is passed to
 * FullScreenMapViewModel, whose state for the selection, address loading and errors drives the
 * hint, the error card and the bottom address panel. Remembered composable state holds the map
 * view, the current marker and the permission flag, and the map factory, its click listener and
 * goToMyLocation all share it. Leaving by back or by confirm first sets isNavigating, which
 * removes the map, and then runs the stored action after a short delay.
 */
package com.cynevex.app.presentation.ui.addplace

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.carto.styles.AnimationStyleBuilder
import com.carto.styles.AnimationType
import com.carto.styles.MarkerStyleBuilder
import com.carto.utils.BitmapUtils
import com.google.android.gms.location.LocationServices
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.R
import org.neshan.mapsdk.model.Marker

/**
 * Renders the picker, and reports the confirmed coordinates, address, city and neighbourhood
 * through onConfirmLocation. The initial coordinates always centre the camera, but they only
 * become a marker and a selection when hasInitialLocation is true. With the default false, the map
 * opens centred on the default point and nothing is selected until the user taps.
 */
@Composable
fun FullScreenMapScreen(
    initialLat: Double = 34.6416,
    initialLng: Double = 50.8746,
    hasInitialLocation: Boolean = false,
    onBackClick: () -> Unit,
    onConfirmLocation: (lat: Double, lng: Double, address: String, city: String?, neighbourhood: String?) -> Unit,
    viewModel: FullScreenMapViewModel = hiltViewModel()
) {
    // Every change the view model makes to its UI state recomposes the screen. Lambdas that read
    // state.city or state.neighbourhood get the value current at the moment they run.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Set once the screen starts leaving, to block further clicks and remove the map
    var isNavigating by remember { mutableStateOf(false) }
    // The delayed navigation lambdas call through these wrappers, so they invoke the newest
    // callbacks the caller passed, not the ones captured when the lambda was built.
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    val currentOnConfirmLocation by rememberUpdatedState(onConfirmLocation)

    // Set only inside the AndroidView factory. It stays null until the map view exists, and
    // goToMyLocation returns early while it is null.
    var mapView by remember { mutableStateOf<MapView?>(null) }
    // At most one marker is on the map at a time. Every new pick removes this one before adding
    // its replacement.
    var currentMarker by remember { mutableStateOf<Marker?>(null) }
    val fusedLocationClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    // Seeded only from the fine-location permission. The launcher result below also accepts coarse
    // location, so after a request this can become true with only coarse granted.
    var locationPermissionGranted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        )
    }

    // Holds the action to run when leaving. The LaunchedEffect below is keyed on it, so assigning
    // a lambda starts the delayed run.
    var pendingNavigation by remember { mutableStateOf<(() -> Unit)?>(null) }

    // Permission launcher
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        locationPermissionGranted =
            granted[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                    granted[Manifest.permission.ACCESS_COARSE_LOCATION] == true
    }

    // Marker style
    val markerStyle = remember {
        // Markers fade and scale in and out with a smoothstep curve, with 0.3 set as both the
        // phase-in and phase-out durations.
        val animStyle = AnimationStyleBuilder().let {
            it.fadeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
            it.sizeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP
            it.phaseInDuration = 0.3f
            it.phaseOutDuration = 0.3f
            it.buildStyle()
        }
        // Built once and kept by remember. Every marker from a tap, the initial location or the
        // device location shares this 40-size style and the blue cluster bitmap from the map SDK's
        // own resources, not the app's.
        MarkerStyleBuilder().apply {
            size = 40f
            animationStyle = animStyle
            bitmap = BitmapUtils.createBitmapFromAndroidBitmap(
                BitmapFactory.decodeResource(context.resources, R.drawable.ic_cluster_marker_blue)
            )
        }.buildStyle()
    }

    // Initial selection if an initial location was given
    LaunchedEffect(Unit) {
        // Runs once, on first composition. It only tells the view model about the initial point so
        // the address lookup starts. The matching marker is placed separately in the map factory.
        if (hasInitialLocation) {
            viewModel.onMapClick(initialLat, initialLng)
        }
    }

    // Delayed navigation
    LaunchedEffect(pendingNavigation) {
        // After the action runs, resetting the key to null relaunches this effect, and that run
        // finds null and does nothing. The 50 ms delay lets a recomposition with isNavigating true
        // remove the map before the callback navigates.
        pendingNavigation?.let { nav ->
            delay(50)
            nav()
            pendingNavigation = null
        }
    }

    // Disabled once navigation has started, so later back presses are no longer handled here. The
    // press that starts it goes through the same delayed path as the on-screen back button.
    BackHandler(enabled = !isNavigating) {
        isNavigating = true
        pendingNavigation = { currentOnBackClick() }
    }

    // Takes three steps, each of which can stop the call: it stops while navigating, it asks for
    // permission and stops when permission is missing, and it stops when the map is not yet
    // created. After a permission grant the user must tap again, because the launcher callback
    // only updates the flag.
    fun goToMyLocation() {
        if (isNavigating) return
        if (!locationPermissionGranted) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            return
        }
        val view = mapView ?: return
        // lastLocation returns a cached fix and can deliver null, for example when no recent fix
        // exists. That case shows a toast and leaves the current selection unchanged.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                val userPoint = LatLng(location.latitude, location.longitude)
                currentMarker?.let { view.removeMarker(it) }
                val marker = Marker(userPoint, markerStyle)
                view.addMarker(marker)
                currentMarker = marker
                // Moves the camera to the device point and zooms to 16, and then reports the point
                // to the view model just as a map tap would.
                view.moveCamera(userPoint, 0.5f)
                view.setZoom(16f, 0.5f)
                viewModel.onMapClick(location.latitude, location.longitude)
            } else {
                Toast.makeText(
                    context,
                    "موقعیت پیدا نشد، GPS را روشن کنید",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Children are stacked in order, so the map sits underneath and every overlay Box that follows
    // is drawn above it.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {

        // Map
        if (!isNavigating) {
            // The factory runs once, when the map enters composition. Once isNavigating turns true
            // the map leaves composition, and onRelease detaches the MapView from its parent.
            AndroidView(
                factory = { ctx ->
                    MapView(ctx).also { view ->
                        mapView = view
                        val center = LatLng(initialLat, initialLng)
                        // Centres on the initial coordinates at zoom 15 whether or not
                        // hasInitialLocation is set.
                        view.moveCamera(center, 0.25f)
                        view.setZoom(15f, 0f)
                        if (hasInitialLocation) {
                            val marker = Marker(center, markerStyle)
                            view.addMarker(marker)
                            currentMarker = marker
                        }
                        // Created once in the factory, yet it still reads the current marker on
                        // each tap because currentMarker is backed by remembered state. Each tap
                        // swaps the marker and starts a new address lookup in the view model.
                        view.setOnMapClickListener { geoPoint ->
                            currentMarker?.let { view.removeMarker(it) }
                            val marker = Marker(geoPoint, markerStyle)
                            view.addMarker(marker)
                            currentMarker = marker
                            viewModel.onMapClick(geoPoint.latitude, geoPoint.longitude)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onRelease = { removeFromParent(it) }
            )
        }

        // The overlay keeps clear of the status and navigation bar insets and adds 16 dp of side
        // padding, so controls do not sit under system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            // Top bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(bottom = 34.dp)
            ) {
                // A decorative pill centred in the top bar. It has no click handler.
                Card(
                    modifier = Modifier
                        .height(56.dp)
                        .align(Alignment.Center),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Default.LocationOn,
                            contentDescription = null,
                            tint = CynevexPink
                        )
                    }
                }

                // The on-screen back button. It follows the same path as BackHandler, marking the
                // screen as navigating and then queuing the caller's back callback.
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
                            .clickable(enabled = !isNavigating) {
                                // Repeats the enabled check because a second tap can arrive before
                                // the recomposition that disables the clickable.
                                if (!isNavigating) {
                                    isNavigating = true
                                    pendingNavigation = { currentOnBackClick() }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = com.cynevex.app.R.drawable.back),
                            contentDescription = "بازگشت",
                            modifier = Modifier.padding(8.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // The tap hint shows until the view model reports a selection, so it vanishes after
            // the first tap, after a successful device-location jump or after an initial location.
            if (!state.isLocationSelected) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .shadow(4.dp, RoundedCornerShape(8.dp))
                        .background(Color.White.copy(alpha = 0.95f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(
                        "روی نقشه ضربه بزنید تا مکان انتخاب شود",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = Ykan
                    )
                }
            }

            // The error card shows whenever the view model holds an error message. It is centred
            // like the hint, so when no location is selected the two sit in the same spot, with
            // the card drawn above.
            state.error?.let { errorMessage ->
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 32.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp))
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "⚠️ خطا",
                            color = CynevexRed,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = errorMessage,
                            color = Color.Black,
                            fontSize = 13.sp,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Dismisses the card by clearing the error in the view model. The
                            // selection and any address already shown are left as they are.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.Black.copy(alpha = 0.1f))
                                    .clickable { viewModel.clearError() }
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Text("بستن", color = Color.Black, fontSize = 12.sp, fontFamily = Ykan)
                            }
                            // Asks the view model to repeat the address lookup for the current
                            // selection.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(CynevexPink)
                                    .clickable { viewModel.retryFetchAddress() }
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Text("تلاش مجدد", color = Color.White, fontSize = 12.sp, fontFamily = Ykan)
                            }
                        }
                    }
                }
            }

            // Bottom panel
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .navigationBarsPadding()
            ) {
                // The device-location button is always enabled. Its checks for permission, map
                // readiness and navigation happen inside goToMyLocation.
                Surface(
                    onClick = { goToMyLocation() },
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .size(48.dp),
                    shape = CircleShape,
                    color = Color.White,
                    shadowElevation = 6.dp
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Default.Place,
                            contentDescription = null,
                            tint = CynevexPink
                        )
                    }
                }

                // The address panel is shown only after a location has been selected.
                if (state.isLocationSelected) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp)
                            .shadow(4.dp, RoundedCornerShape(24.dp))
                            .background(Color.White, RoundedCornerShape(24.dp))
                            .padding(16.dp)
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text("مختصات:", color = Color.Black, fontSize = 12.sp, fontFamily = Ykan)
                                // Shows the coordinates rounded to four decimals, so 34.64163 and
                                // 50.87459 display as 34.6416, 50.8746.
                                Text(
                                    "%.4f, %.4f".format(state.selectedLat, state.selectedLng),
                                    color = CynevexPink.copy(alpha = 0.8f),
                                    fontSize = 11.sp,
                                    fontFamily = Ykan
                                )
                            }

                            Spacer(modifier = Modifier.height(12.dp))

                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    "آدرس:",
                                    modifier = Modifier.padding(end = 8.dp),
                                    color = Color.Black,
                                    fontSize = 13.sp,
                                    fontFamily = Ykan
                                )

                                // Branches are checked in order. While loading, the spinner shows
                                // even if an older address exists. Otherwise the address shows
                                // when present, and the fallback text shows when the lookup
                                // produced none.
                                when {
                                    state.isLoading -> {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            CircularProgressIndicator(
                                                modifier = Modifier.size(16.dp),
                                                color = CynevexPink,
                                                strokeWidth = 2.dp
                                            )
                                            Spacer(modifier = Modifier.width(8.dp))
                                            Text(
                                                "در حال دریافت آدرس...",
                                                color = Color.Black.copy(alpha = 0.7f),
                                                fontSize = 12.sp,
                                                fontFamily = Ykan
                                            )
                                        }
                                    }
                                    // The branch condition guarantees a non-null address here. The
                                    // weight lets up to three lines take the rest of the row and
                                    // end with an ellipsis.
                                    state.formattedAddress != null -> Text(
                                        state.formattedAddress!!,
                                        modifier = Modifier.weight(1f),
                                        color = Color.DarkGray,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                        fontFamily = Ykan,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 3
                                    )
                                    else -> Text(
                                        "آدرس دریافت نشد",
                                        color = Color.Black.copy(alpha = 0.7f),
                                        fontSize = 12.sp,
                                        fontFamily = Ykan
                                    )
                                }
                            }

                            // The extra row appears when either field is present, and each field
                            // adds its own item, so a city without a neighbourhood shows only the
                            // city.
                            if (state.city != null || state.neighbourhood != null) {
                                Spacer(modifier = Modifier.height(8.dp))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                                ) {
                                    state.city?.let { city ->
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            Icon(
                                                painter = painterResource(id = com.cynevex.app.R.drawable.city),
                                                contentDescription = null,
                                                modifier = Modifier.size(14.dp),
                                                tint = Color.Black.copy(alpha = 0.8f)
                                            )
                                            Spacer(modifier = Modifier.width(4.dp))
                                            Text(
                                                city,
                                                color = Color.Black.copy(alpha = 0.8f),
                                                fontSize = 11.sp,
                                                fontFamily = Ykan
                                            )
                                        }
                                    }
                                    state.neighbourhood?.let {
                                        Text(
                                            "📍 $it",
                                            color = Color.Black.copy(alpha = 0.8f),
                                            fontSize = 11.sp,
                                            fontFamily = Ykan
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Confirm button
                val isConfirmEnabled = state.isLocationSelected && state.isAddressReady && !state.isLoading
                // Branch order sets the label. Loading wins over everything, then a missing
                // selection, then a missing address. For example, if a location is selected, the
                // address is not ready and nothing is loading, the button is disabled and shows
                // the waiting-for-address label.
                val buttonText = when {
                    state.isLoading -> "در حال پردازش..."
                    !state.isLocationSelected -> "ابتدا مکان را انتخاب کنید"
                    !state.isAddressReady -> "منتظر دریافت آدرس..."
                    else -> "تایید موقعیت"
                }
                // Only the colour marks the disabled state. AppButton is never told the button is
                // disabled, so the click handler repeats the enabled check itself.
                val buttonColor = if (isConfirmEnabled) CynevexPink else Color.Black

                AppButton(
                    text = buttonText,
                    onClick = {
                        if (isConfirmEnabled && !isNavigating) {
                            // Marks navigation first, which also removes the map, so a second tap
                            // before the deferred confirm runs is ignored.
                            isNavigating = true
                            // Deferred through pendingNavigation. The view model's
                            // confirmAndSaveLocation supplies the latitude, longitude and address,
                            // while the city and neighbourhood come from state when its callback
                            // runs.
                            pendingNavigation = {
                                viewModel.confirmAndSaveLocation { lat, lng, address ->
                                    currentOnConfirmLocation(
                                        lat,
                                        lng,
                                        address,
                                        state.city,
                                        state.neighbourhood
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .shadow(4.dp, RoundedCornerShape(30.dp)),
                    backgroundColor = buttonColor
                )
            }

            if (state.isLoading && state.isLocationSelected) {
            }
        }
    }
}

/* ===================== Helpers ===================== */

private fun removeFromParent(view: MapView) {
    // Called as the AndroidView's onRelease. It detaches the MapView from its parent only when
    // that parent is a ViewGroup, and otherwise does nothing.
    val parent = view.parent
    if (parent is ViewGroup) parent.removeView(view)
}
