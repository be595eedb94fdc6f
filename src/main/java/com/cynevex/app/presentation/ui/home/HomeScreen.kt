/*
 * Draws the trip-selection screen: a full-screen map under a search bar and saved-place chips, a
 * bouncing centre pin, a location button and a bottom card that changes with the view model's
 * current step. Each time the camera stops, its centre goes to HomeViewModel as the point being
 * chosen. The view model's uiState flows back to pick the bottom card and to decide which origin
 * and destination markers are drawn. Location permission moves through a PermissionStep state
 * machine in startPermissionFlow; each step is shown as a dialog, and the permission and settings
 * launchers re-enter the machine. Device position comes from the fused location client, either as
 * continuous updates started by the location button or as a single last known fix after the user
 * returns from system location settings.
 */
package com.cynevex.app.presentation.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.cynevex.app.R
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import kotlinx.coroutines.delay
import org.neshan.common.model.LatLng
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker
import android.location.Location
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.Ykan
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.snapshotFlow
import com.cynevex.app.data.remote.dto.neshan.PlaceItemDto
import com.cynevex.app.presentation.component.addLabeledMarkerToMap
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.math.max

/**
 * Screen entry point. The view model defaults to a Hilt-provided HomeViewModel. prefillData is
 * handed to prefillTrip once for each distinct value, and navController is only passed on to
 * onCreateTravel when the final confirm button fires.
 */
@Composable
fun HomeScreen(
    navController: NavController? = null,
    onBackClick: (String) -> Unit = {},
    onHomeClick: () -> Unit,
    prefillData: PrefillTripData? = null,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    
    // Neshan Map State
    val mapViewState = remember { mutableStateOf<MapView?>(null) }
    // mapView stays null until the AndroidView factory below creates the map. Every effect and
    // click handler reaches the map through a null-safe call, so before that point they do nothing
    // instead of failing.
    var mapView by mapViewState
    
    // Marker states for origin and destinations
    val originMarkerState = remember { mutableStateOf<Marker?>(null) }
    // The holder and the delegated var share one state object. Code here that writes originMarker
    // and removeAllMarkers, which receives the holder, therefore always see the same marker.
    var originMarker by originMarkerState
    // List of markers for stops (destinations)
    val destinationMarkersState = remember { mutableStateOf<List<Marker>>(emptyList()) }
    // Rebuilt as a whole list on each destinations change, never edited in place, so the list
    // always matches the markers that the last rebuild added.
    var destinationMarkers by destinationMarkersState
    // Cleared together with the other marker holders by removeAllMarkers when the screen resets to
    // its initial step.
    val userLocationMarkerState = remember { mutableStateOf<Marker?>(null) }
    var userLocationMarker by userLocationMarkerState

    val locationClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    
    // Observe UI state from ViewModel
    val uiStateHolder = viewModel.uiState.collectAsState()
    // The State holder itself is passed to onCreateTravel. That lets the holder be read when the
    // click fires, instead of using a uiState value captured when the lambda was built.
    val uiState by uiStateHolder

    // Both coordinates stay null until the first location update or last-known fix arrives. The
    // location button moves the camera only when both are non-null.
    var userLatitude by remember { mutableStateOf<Double?>(null) }
    var userLongitude by remember { mutableStateOf<Double?>(null) }
    // The alert card is visible only while this flag is true and neither location provider is
    // enabled. Turning providers on hides the card even if the flag is still set.
    var showLocationAlert by remember { mutableStateOf(false) }
    // Shown as a red card. The effect keyed on the message clears it 3000 ms after it appears.
    var locationErrorMessage by remember { mutableStateOf<String?>(null) }
    
    // Track location state
    var locationAvailable by remember { mutableStateOf(false) }
    // One-shot action for the next location update. The update callback runs it once and then sets
    // it to null, so later updates at the 1000 ms interval do not repeat it.
    var onLocationReady by remember { mutableStateOf<(() -> Unit)?>(null) }
    // The single active update callback. It is removed before a new one is registered and again
    // when the screen leaves composition, so repeated button taps never stack subscriptions.
    var locationCallback by remember { mutableStateOf<LocationCallback?>(null) }

    // Looked up on every recomposition. It is only used for the GPS and network provider checks
    // below.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // True when either the GPS or the network provider is on. It is rechecked at first launch,
    // after a permission grant, on return from location settings and on every resume.
    val isLocationEnabled = remember {
        mutableStateOf(
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        )
    }
    // Location updates and the last-location lookup after settings both go through this client.
    val fusedLocationClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    // Drives which permission dialog is shown. startPermissionFlow is not composable, so it writes
    // the step through this holder.
    val permissionStepState = remember { mutableStateOf(PermissionStep.NONE) }
    var permissionStep by permissionStepState
    
    // Permission launchers
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        // With fine location granted, the flow is re-entered through startPermissionFlow after the
        // system dialog closes. Otherwise the denied rationale is shown.
        if (grants[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            startPermissionFlow(context, permissionStepState)
        } else {
            // Any answer without fine location ends here, including a coarse-only grant. For
            // example, picking approximate location in the system dialog still leads to the denied
            // dialog that points to app settings.
            permissionStep = PermissionStep.LOCATION_DENIED_RATIONALE
        }
    }
    // Whatever the user answers, the flow ends at NONE. A refused notification permission
    // therefore closes the dialogs without reaching NOTIFICATION_DENIED_RATIONALE from this
    // launcher.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        permissionStep = PermissionStep.NONE
    }
    // On return from the app settings page, the flow starts again from the current grants. A
    // permission turned on there moves the step forward; a permission still missing brings back
    // the matching rationale.
    val appSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        startPermissionFlow(context, permissionStepState)
    }

    // Height of the bottom card, used to keep the location button above it
    var bottomCardHeight by remember { mutableStateOf(0) }
    // bottomCardHeight is in pixels and stays 0 until the bottom card is first measured. Its dp
    // value lifts the location button above the card.
    val bottomCardHeightDp = with(LocalDensity.current) { bottomCardHeight.toDp() }

    // Opens the full-screen SearchScreen overlay on top of everything else in the Box.
    var isSearchResultsVisible by remember { mutableStateOf(false) }
    // Kept across open and close of the overlay; the close handler clears its text explicitly.
    val searchState = rememberTextFieldState()
    
    // Panel minimization state
    var isPanelMinimized by remember { mutableStateOf(false) }

    // Used only by the location button. Any single grant is enough, so coarse-only access still
    // starts updates, unlike permissionLauncher, which needs fine location.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.any { it }) {
            // Providers are rechecked here because the user may have switched location off since
            // the last check. The updates are started only when one provider is on.
            isLocationEnabled.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isLocationEnabled.value) {
                // The previous subscription is dropped first, so tapping the button three times
                // leaves one callback registered rather than three.
                locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        // A result can carry no last location. In that case nothing changes and
                        // any pending onLocationReady action waits for a later update.
                        result.lastLocation?.let { location ->
                            userLatitude = location.latitude
                            userLongitude = location.longitude
                            locationAvailable = true
                            // The pending action runs after the coordinates are written, so it
                            // reads the new position. It is then cleared, so the camera follows
                            // only the first fix after a tap and is not pulled back every second.
                            onLocationReady?.invoke()
                            onLocationReady = null
                        }
                    }
                }
                locationCallback = callback
                // Asks for high-accuracy updates at a 1000 ms interval, delivered on the main
                // looper. The Compose state writes in the callback therefore happen on the main
                // thread.
                fusedLocationClient.requestLocationUpdates(
                    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(),
                    callback,
                    Looper.getMainLooper()
                )
            } else {
                // Permission is granted but both providers are off. The alert card linking to
                // location settings is shown instead of starting updates.
                showLocationAlert = true
            }
        } else {
            // Every requested permission was refused, so the escaped message is shown for 3000 ms.
            locationErrorMessage =
                "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0644\u0648\u06a9\u06cc\u0634\u0646 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f"
        }
    }

    // Start the permission flow and check location availability once
    LaunchedEffect(Unit) {
        // Sets the first permission step, which may open a dialog. The provider and permission
        // checks below run regardless of which step was chosen.
        startPermissionFlow(context, permissionStepState)
        val hasFineLocation = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarseLocation = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Same GPS-or-network rule as everywhere else on this screen.
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        isLocationEnabled.value = enabled
        if (!enabled) {
            showLocationAlert = true
        }
        // With neither fine nor coarse permission, the error card is shown as well as the
        // rationale dialog chosen above.
        if (!hasFineLocation && !hasCoarseLocation) {
            locationErrorMessage =
                "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0644\u0648\u06a9\u06cc\u0634\u0646 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f"
        }
    }

    // Runs when the user returns from system location settings. Unlike the button path, it takes
    // only a single last known fix and starts no continuous updates.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        isLocationEnabled.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (isLocationEnabled.value) {
            showLocationAlert = false
            // The last known location can be null right after providers are switched on. In that
            // case the coordinates and locationAvailable stay unchanged.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    userLatitude = location.latitude
                    userLongitude = location.longitude
                    locationAvailable = true
                }
            }
        }
    }

    // Re-check location providers when the screen resumes
    DisposableEffect(lifecycleOwner) {
        // On every resume, the provider state is refreshed and the alert is hidden if a provider
        // is now on. This observer never shows the alert itself.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                isLocationEnabled.value = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (isLocationEnabled.value) {
                    showLocationAlert = false
                }
            }
        }
        // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed
        // in onDispose.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    
    // Stops the location updates when the screen leaves composition
    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs only when the screen leaves composition. locationCallback is
        // read at that moment, so the latest registered callback is the one removed.
        onDispose {
            locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        }
    }

    // Add origin marker when origin is confirmed
    LaunchedEffect(uiState.origin.isConfirmed, uiState.origin.latitude, uiState.origin.longitude) {
        // Runs when the confirmation flag or either coordinate changes. A latitude or longitude of
        // exactly 0.0 counts as no position, so such an origin gets no marker even when confirmed.
        mapView?.let { map ->
            if (uiState.origin.isConfirmed && uiState.origin.latitude != 0.0 && uiState.origin.longitude != 0.0) {
                try {
                    originMarker = addOriginMarkerToMap(map, uiState.origin.latitude, uiState.origin.longitude)
                } catch (e: Exception) {
                    // Handle exception silently
                }
            } else {
                // Remove origin marker when not confirmed
                originMarker?.let {
                    try {
                        // Any exception from the map is swallowed, and the reference is cleared
                        // afterwards either way.
                        map.removeMarker(it)
                    } catch (e: Exception) {
                        // Handle exception silently
                    }
                    originMarker = null
                }
            }
        }
    }

    // Expand panel when there's an address error
    LaunchedEffect(uiState.errorAddress) {
        // Any non-null address error expands the panel so the error text in the bottom card can be
        // seen.
        if (uiState.errorAddress != null) {
            isPanelMinimized = false // Expand to show the error message
        }
    }
    
    // Add/remove destination markers when destinations change
    LaunchedEffect(uiState.destinations) {
        // Every change to destinations removes all destination markers and re-adds them from
        // scratch. With three destinations where the second is unconfirmed, the rebuilt list holds
        // two markers.
        mapView?.let { map ->
            // Remove all existing destination markers
            destinationMarkers.forEach {
                try {
                    map.removeMarker(it)
                } catch (e: Exception) {
                    // Handle exception silently
                }
            }
            // Cleared before the rebuild, so a marker whose removal threw is no longer tracked.
            destinationMarkers = emptyList()
            
            // Add markers for confirmed destinations
            uiState.destinations.forEach { destination ->
                if (destination.isConfirmed && destination.latitude != 0.0 && destination.longitude != 0.0) {
                    try {
                        // Markers are appended one at a time, in destination order. If adding one
                        // throws, that marker is skipped and the list ends up shorter than the
                        // number of confirmed destinations.
                        destinationMarkers = destinationMarkers + addDestinationMarkerToMap(map, destination.latitude, destination.longitude)
                    } catch (e: Exception) {
                        // Handle exception silently
                    }
                }
            }
        }
    }
    
    // Remove markers when resetting to initial state
    LaunchedEffect(uiState.currentStep) {
        // All three conditions must hold for the reset. Returning to SELECT_ORIGIN while
        // destinations still exist keeps every marker on the map.
        if (uiState.currentStep == TripSelectionStep.SELECT_ORIGIN && 
            !uiState.origin.isConfirmed && 
            uiState.destinations.isEmpty()) {
            // Reset to initial state - remove all markers
            removeAllMarkers(mapViewState, userLocationMarkerState, destinationMarkersState, originMarkerState)
        }
        
        // Zoom in to 15.0 when selecting origin or destination
        if (uiState.currentStep == TripSelectionStep.SELECT_ORIGIN || 
            uiState.currentStep == TripSelectionStep.SELECT_DESTINATION) {
            // Zoom 15 is applied each time the step changes to one of the two selection steps,
            // even if the user had zoomed elsewhere.
            mapView?.setZoom(15f, 0.5f)
        }
    }
    
    // Expand panel on address error, minimize it while selecting a destination
    LaunchedEffect(uiState.currentStep, uiState.errorAddress) {
        // The address error takes priority over the step. For example, SELECT_DESTINATION with an
        // error keeps the panel expanded, and the same step without an error minimizes it.
        if (uiState.errorAddress != null) {
            isPanelMinimized = false // Expand to show the error message
        } else if (uiState.currentStep == TripSelectionStep.SELECT_DESTINATION) {
            isPanelMinimized = true // Minimize for address selection
        } else {
            isPanelMinimized = false // Expand for other states
        }
    }
    
    // Fit map to show all markers when in confirmation step
    LaunchedEffect(uiState.currentStep, uiState.origin.isConfirmed, uiState.destinations) {
        // The map is fitted only in the confirm step, with a confirmed origin, at least one
        // destination and a non-zero origin latitude.
        if (uiState.currentStep == TripSelectionStep.CONFIRM_DESTINATION && 
            uiState.origin.isConfirmed && 
            uiState.destinations.isNotEmpty() &&
            uiState.origin.latitude != 0.0) {
            
            mapView?.let { map ->
                fitMapToBounds(map, uiState.origin.latitude, uiState.origin.longitude, uiState.destinations)
            }
        }
    }
    
    // Handle prefilled trip data
    LaunchedEffect(prefillData) {
        // Keyed on prefillData, so the same value is not prefilled again on recomposition. A null
        // value is ignored.
        prefillData?.let { data ->
            viewModel.prefillTrip(data)
        }
    }

    var searchQuery by remember { mutableStateOf("") }

    // The centre pin appears only in the two selection steps. The origin step uses pin1 and the
    // destination step uses pin2.
    val isSelectingOrigin = uiState.currentStep == TripSelectionStep.SELECT_ORIGIN
    val showCenterMarker = isSelectingOrigin || uiState.currentStep == TripSelectionStep.SELECT_DESTINATION

    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        // The factory runs once per map view. It stores the MapView into state and registers the
        // camera-stop listener, which is the only way a dragged point reaches the view model.
        AndroidView(
            factory = { ctx ->
                MapView(ctx).also { mapView = it; it.setOnCameraMoveFinishedListener { reason -> onMapCameraMoveFinished(it, viewModel, reason) } }
            },
            modifier = Modifier.fillMaxSize()
        )

        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping anywhere on this card opens the search overlay. The card itself only
                    // shows the search icon, with no text field.
                    Card(
                        modifier = Modifier
                            .weight(1f)
                            .height(60.dp)
                            .clickable { isSearchResultsVisible = true },
                        shape = RoundedCornerShape(30.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.Gray)
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // The round profile button hands navigation to onHomeClick.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .shadow(4.dp, CircleShape)
                            .background(Color.White, CircleShape)
                            .clickable { onHomeClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.profile),
                            contentDescription = "Home",
                            tint = Color.DarkGray
                        )
                    }
                }

                // Saved places are shown while choosing origin or destination
                if (uiState.currentStep == TripSelectionStep.SELECT_ORIGIN ||
                    uiState.currentStep == TripSelectionStep.SELECT_DESTINATION) {
                    // Tapping a chip moves the camera to the saved place. The camera-stop listener
                    // then reports that point, so the place becomes the candidate point exactly as
                    // if the map had been dragged there.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 18 dp start spacer and 20 dp end spacer pad the scrolling chips away
                        // from the screen edges.
                        Spacer(modifier = Modifier.width(18.dp))
                        uiState.savedPlaces.forEach { place ->
                            Card(
                                onClick = { mapView?.moveCamera(LatLng(place.lat, place.lng), 0.5f) },
                                shape = RoundedCornerShape(30.dp),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                            ) {
                                Text(
                                    text = place.name,
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                }
            }
        }

        // Bouncing pin in the middle of the map
        if (showCenterMarker) {
            // The pin moves between 0 and -8 dp over 600 ms and then reverses, forever. Combined
            // with the -20 dp base offset, it sits between 20 and 28 dp above the map centre.
            val infiniteTransition = rememberInfiniteTransition(label = "marker_bounce")
            val markerOffsetY by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = -8f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 600, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "marker_y"
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.offset(y = markerOffsetY.dp - 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(if (isSelectingOrigin) R.drawable.pin1 else R.drawable.pin2),
                        contentDescription = if (isSelectingOrigin) "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0628\u062f\u0623"
                        else "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u0642\u0635\u062f",
                        modifier = Modifier.size(52.dp)
                    )
                    // An 8 dp translucent dot drawn under the pin.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.3f))
                    )
                }
            }
        }

        // Location alert
        AnimatedVisibility(
            visible = showLocationAlert && !isLocationEnabled.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 48.dp, end = 16.dp)
                .zIndex(1f),
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
        ) {
            // Visible only while the alert flag is true and both providers are off. The button
            // opens system location settings, and the return is handled by
            // locationSettingsLauncher.
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CynevexRed)
            ) {
                IconButton(onClick = {
                    locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }) {
                    Icon(imageVector = Icons.Default.LocationOn, contentDescription = null, tint = Color.White)
                }
            }
        }

        // Each tap first sets the one-shot camera move and then launches the permission request,
        // even when permission is already held. The camera moves on the first update after the
        // grant result starts location updates.
        FloatingActionButton(
            onClick = {
                onLocationReady = {
                    val lat = userLatitude
                    val lon = userLongitude
                    if (lat != null && lon != null) {
                        // The coordinates are read when the action runs inside the update
                        // callback, not when the button is tapped, so they hold the fix that was
                        // just written.
                        mapView?.moveCamera(LatLng(lat, lon), 0.5f)
                    }
                }
                locationPermissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            },
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp)
                .offset(y = -(bottomCardHeightDp + 12.dp))
                .size(48.dp),
            shape = CircleShape,
            containerColor = if (locationAvailable) Color.LightGray else Color.White,
            contentColor = CynevexPink,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp)
        ) {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = null,
                tint = if (locationAvailable) CynevexPink else Color.Gray
            )
        }

        // onSizeChanged reports the height in pixels on every size change. The new value
        // recomposes the location button's offset.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onSizeChanged { bottomCardHeight = it.height }
        ) {
            // One card per step; any other step shows no bottom card.
            when (uiState.currentStep) {
                TripSelectionStep.SELECT_ORIGIN -> {
                    // Arguments are positional, so their order must match BottomCard's parameters.
                    // With an address error, the escaped texts switch to their error versions, the
                    // colour turns red and the button calls retryConfirmOrigin instead of
                    // confirmOrigin.
                    BottomCard(
                        if (uiState.errorAddress == null) "\u0645\u0628\u062f\u0623 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"
                        else "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0622\u062f\u0631\u0633",
                        uiState.errorAddress
                            ?: "\u0646\u0634\u0627\u0646\u06af\u0631 \u0631\u0627 \u0631\u0648\u06cc \u0646\u0642\u0637\u0647 \u0645\u0628\u062f\u0623 \u0628\u06a9\u0634\u06cc\u062f",
                        if (uiState.errorAddress == null) "\u062a\u0623\u06cc\u06cc\u062f \u0645\u0628\u062f\u0623"
                        else "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f",
                        if (uiState.errorAddress != null) CynevexRed else CynevexPink,
                        uiState.isLoading,
                        if (uiState.errorAddress != null) {
                            { viewModel.retryConfirmOrigin() }
                        } else {
                            { viewModel.confirmOrigin() }
                        },
                        false
                    )
                }
                TripSelectionStep.SELECT_DESTINATION -> {
                    // The minimized flag and its setter are both passed in, so the card can toggle
                    // isPanelMinimized. The step and error effect above also writes it. Without an
                    // error the accent colour is Unspecified.
                    BottomCardWithOriginInfo(
                        uiState.origin.address,
                        uiState.destinations,
                        if (uiState.errorAddress == null) "\u0645\u0642\u0635\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"
                        else "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0622\u062f\u0631\u0633",
                        uiState.errorAddress
                            ?: "\u0646\u0634\u0627\u0646\u06af\u0631 \u0631\u0627 \u0631\u0648\u06cc \u0646\u0642\u0637\u0647 \u0645\u0642\u0635\u062f \u0628\u06a9\u0634\u06cc\u062f",
                        if (uiState.errorAddress == null) "\u062a\u0623\u06cc\u06cc\u062f \u0645\u0642\u0635\u062f"
                        else "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f",
                        if (uiState.errorAddress != null) CynevexRed else Color.Unspecified,
                        uiState.isLoading,
                        if (uiState.errorAddress != null) {
                            { viewModel.retryConfirmDestination() }
                        } else {
                            { viewModel.confirmDestination() }
                        },
                        { viewModel.restartOriginSelection() },
                        isPanelMinimized,
                        { isPanelMinimized = it }
                    )
                }
                TripSelectionStep.CONFIRM_DESTINATION -> {
                    // Arguments are positional, so swapping two of the lambdas here would still
                    // compile. The busy indicator is on while either the price calculation or the
                    // travel creation is running.
                    BottomCardFinalConfirm(
                        uiState.origin.address,
                        uiState.routeInfo,
                        uiState.isCalculatingPrice || uiState.isCreatingTravel,
                        uiState.errorCalculating,
                        { onCreateTravel(viewModel, context, navController, uiStateHolder) },
                        { viewModel.restartOriginKeepDestinations() },
                        { viewModel.restartDestinationSelection() },
                        { viewModel.retryCalculateRoutePrice() },
                        {},
                        { viewModel.addNewDestination() },
                        uiState.destinations,
                        { viewModel.removeDestination(it) },
                        { viewModel.editDestination(it) }
                    )
                }
                else -> {}
            }
        }
    
        // Error message handling
        uiState.error?.let { errorMessage ->
            LaunchedEffect(errorMessage) {
                // Keyed on the message text, so a different message restarts the 3000 ms
                // countdown. After clearError the card leaves composition.
                delay(3000)
                viewModel.clearError()
            }

            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 24.dp, top = 60.dp, end = 24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CynevexRed.copy(alpha = 0.9f))
            ) {
                Text(
                    text = errorMessage,
                    color = Color.White,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    
        // Shown for 3000 ms on arriving with showCancel=true, after a travel was cancelled
        if (uiState.showCancelCard) {
            // The effect leaves composition once hideCancelCard clears the flag. Each time the
            // flag becomes true again, a fresh 3000 ms countdown starts.
            LaunchedEffect(Unit) { delay(3000); viewModel.hideCancelCard() }
            // Placed at the same 60 dp top offset as the view-model error card.
            Card(Modifier.align(Alignment.TopCenter).padding(start = 24.dp, top = 60.dp, end = 24.dp), shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CynevexRed.copy(alpha = 0.9f))) {
                Text(text = "سفر شما لغو شد", color = Color.White, modifier = Modifier.padding(16.dp))
            }
        }

        // Location error message handling
        locationErrorMessage?.let { errorMessage ->
            LaunchedEffect(errorMessage) {
                // Clears only the local location message. This card sits at 110 dp, below the 60
                // dp cards.
                delay(3000)
                locationErrorMessage = null
            }

            Card(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 24.dp, top = 110.dp, end = 24.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CynevexRed.copy(alpha = 0.9f))
            ) {
                Text(
                    text = errorMessage,
                    color = Color.White,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    
        // Permission rationale dialogs
        when (permissionStep) {
            // onDismissRequest does nothing, so the dialog stays until OK is pressed. The step is
            // reset before the system request launches, so this dialog closes while the system
            // dialog is shown. The result then comes back to permissionLauncher.
            PermissionStep.LOCATION_RATIONALE -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            permissionStep = PermissionStep.NONE
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            )
                        }) {
                            Text("OK")
                        }
                    },
                    title = { Text("Location permission") },
                    text = { Text("Location access is needed to find your position on the map.") }
                )
            }
            // Shown when only coarse location is held. Both permissions are requested again so the
            // user can upgrade to precise location.
            PermissionStep.LOCATION_PRECISE_RATIONALE -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            permissionStep = PermissionStep.NONE
                            permissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            )
                        }) {
                            Text("OK")
                        }
                    },
                    title = { Text("Precise location") },
                    text = { Text("Precise location gives a more accurate pickup point.") }
                )
            }
            // The step is not reset here, so this dialog stays up while app settings opens. It
            // stays until appSettingsLauncher runs startPermissionFlow on return.
            PermissionStep.LOCATION_DENIED_RATIONALE -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            appSettingsLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }) {
                            Text("Settings")
                        }
                    },
                    title = { Text("Location permission") },
                    text = { Text("Location permission was denied. It can be enabled in the app settings.") }
                )
            }

            // Version check because POST_NOTIFICATIONS exists only from API 33. Below that level,
            // OK just closes the dialog.
            PermissionStep.NOTIFICATION_RATIONALE -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            permissionStep = PermissionStep.NONE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }) {
                            Text("OK")
                        }
                    },
                    title = { Text("Notifications") },
                    text = { Text("Notifications keep you informed about your trip.") }
                )
            }
            // Same app-settings route as the location case. The step is replaced only when
            // startPermissionFlow runs on return.
            PermissionStep.NOTIFICATION_DENIED_RATIONALE -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(onClick = {
                            appSettingsLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }) {
                            Text("Settings")
                        }
                    },
                    title = { Text("Notifications") },
                    text = { Text("Notification permission was denied. It can be enabled in the app settings.") }
                )
            }
            else -> { /* No dialog */ }
        }

        // A null result list is shown as empty.
        if (isSearchResultsVisible) {
            val results = uiState.searchResults ?: emptyList()
            // onResultClick uses result.location.y as latitude and x as longitude. A result at x =
            // 10.0, y = 20.0 moves the camera to LatLng(20.0, 10.0), and that move then reports
            // the point through the camera-stop listener.
            SearchScreen(
                searchState,
                results,
                { result -> mapView?.moveCamera(LatLng(result.location.y, result.location.x), 0.5f) },
                {
                    // Clearing the text makes the query blank, which SearchScreen does not search.
                    // The view model's search state is then cleared before the overlay is hidden.
                    searchState.clearText()
                    viewModel.clearSearchState()
                    isSearchResultsVisible = false
                },
                { query -> viewModel.searchNeshan(query) }
            )
        }
    }
}

/**
 * Stores the tapped marker in the given holder, replacing any earlier selection.
 */
private fun markerTapHandler(
    selectedMarker: MutableState<Marker?>,
    marker: Marker
) {
    selectedMarker.value = marker
}

// Content of the "my location" button: a spinner while a location is being fetched
@Composable
private fun MyLocationButtonContent(isFetching: MutableState<Boolean>) {
    // A 22 dp spinner is shown while a fetch is in progress; otherwise the map library's
    // my-location icon is shown.
    if (isFetching.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = CynevexPink,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            painter = painterResource(org.neshan.mapsdk.R.drawable.ic_my_location),
            contentDescription = "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u0646",
            modifier = Modifier.size(24.dp),
            tint = CynevexPink
        )
    }
}

/**
 * Records the measured height in pixels into the given holder.
 */
private fun onContentPositioned(
    contentHeight: MutableState<Int>,
    coordinates: LayoutCoordinates
) {
    contentHeight.value = coordinates.size.height
}

/**
 * Returns without touching any holder when no map exists yet. Each removal is guarded on its own,
 * so one failure does not stop the rest. All three holders are cleared afterwards. HomeScreen
 * passes the user location, destination list and origin holders, in that order.
 */
private fun removeAllMarkers(
    mapState: MutableState<MapView?>,
    currentLocationMarker: MutableState<Marker?>,
    tempMarkers: MutableState<List<Marker>>,
    selectedMarker: MutableState<Marker?>
) {
    val map = mapState.value ?: return
    currentLocationMarker.value?.let {
        try {
            map.removeMarker(it)
        } catch (_: Exception) {}
    }
    tempMarkers.value.forEach { marker ->
        try {
            map.removeMarker(marker)
        } catch (_: Exception) {}
    }
    selectedMarker.value?.let { marker ->
        try {
            map.removeMarker(marker)
        } catch (_: Exception) {}
    }
    currentLocationMarker.value = null
    tempMarkers.value = emptyList()
    selectedMarker.value = null
}

/**
 * Entry point for a one-off location fetch. Without permission, the request is launched and
 * isFetching stays false. With permission, isFetching is set here and fetchLocationFromDevice
 * clears it. The MutableState arguments are passed on unchanged.
 */
internal fun requestCurrentLocation(
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    isFetching: MutableState<Boolean>,
    pendingLocationResult: MutableState<((Location?) -> Unit)?>,
    locationResult: MutableState<*>,
    locationClient: FusedLocationProviderClient,
    locationManager: LocationManager,
    mapState: MutableState<*>,
    markerState: MutableState<*>,
    originState: MutableState<*>,
    addressState: MutableState<*>,
    messageState: MutableState<*>,
    onResult: (Location?) -> Unit
) {
    Log.d("HomeLocation", "requestCurrentLocation: clicked/requested")
    // A second request made while a lookup is still running is dropped, so only one onResult call
    // is pending at a time.
    if (isFetching.value) {
        Log.d("HomeLocation", "requestCurrentLocation: ignored because already fetching")
        return
    }
    val hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    Log.d("HomeLocation", "requestCurrentLocation permissions | fine=$hasFineLocationPermission, coarse=$hasCoarseLocationPermission")
    if (!hasFineLocationPermission && !hasCoarseLocationPermission) {
        Log.d("HomeLocation", "requestCurrentLocation: no permission -> launching permission request")
        // onResult is kept in pendingLocationResult so that whoever handles the permission result
        // can deliver the location after the grant.
        pendingLocationResult.value = onResult
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        return
    }
    isFetching.value = true
    fetchLocationFromDevice(
        locationResult,
        context,
        locationClient,
        locationManager,
        isFetching,
        mapState,
        markerState,
        originState,
        addressState,
        messageState,
        onResult
    )
}

/**
 * Chooses the next permission step from the current grants. Fine location checks notifications
 * next: on API 34 without notification permission the result is NOTIFICATION_RATIONALE, and on API
 * 32 it is COMPLETE. Coarse location alone leads to the precise-location dialog, and no grant
 * leads to the location dialog.
 */
private fun startPermissionFlow(
    context: Context,
    step: MutableState<PermissionStep>
) {
    val hasFine = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    val hasCoarse = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    when {
        hasFine -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                step.value = PermissionStep.NOTIFICATION_RATIONALE
            } else {
                step.value = PermissionStep.COMPLETE
            }
        }

        hasCoarse -> step.value = PermissionStep.LOCATION_PRECISE_RATIONALE
        else -> step.value = PermissionStep.LOCATION_RATIONALE
    }
}

/**
 * One address row. In a left-to-right layout the optional action column is on the left, the text
 * fills the middle and the icon is on the right; a right-to-left layout mirrors that order. Digits
 * in both texts go through toPersianDigit.
 */
@Composable
internal fun RouteAddressCard(
    title: String,
    subtitle: String,
    titleColor: Color,
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    onEdit: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Edit and delete actions are shown only when their callbacks are given
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The 12 dp edit icon and the 16 dp delete icon appear only when their callback is
            // given. The 4 dp gap is added only when both are shown.
            if (onEdit != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = "\u0627\u062f\u06cc\u062a",
                    modifier = Modifier
                        .size(12.dp)
                        .clickable { onEdit() },
                    tint = Color.Gray
                )
            }
            if (onEdit != null && onDelete != null) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            if (onDelete != null) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "\u062d\u0630\u0641",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { onDelete() },
                    tint = CynevexRed
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title.toPersianDigit(),
                modifier = Modifier.fillMaxWidth(),
                color = titleColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan,
                textAlign = TextAlign.Right
            )
            Text(
                text = subtitle.toPersianDigit(),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black.copy(alpha = 0.7f),
                fontSize = 12.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp
            )
        }
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Stacks a bold 16 sp title above a grey 11 sp value, centred horizontally.
 */
@Composable
internal fun RouteInfoItem(
    title: String,
    value: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = title,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
        Text(
            text = value,
            color = Color.Gray,
            fontSize = 11.sp,
            fontFamily = Ykan
        )
    }
}

// Full-screen search over the map: a close button and the query field on top, the matching places
// under them. The query is searched as it is typed; picking a place hands it on and closes the
// search.
@Composable
fun SearchScreen(
    searchState: TextFieldState,
    results: List<PlaceItemDto>,
    onResultClick: (PlaceItemDto) -> Unit,
    onClose: () -> Unit,
    onSearch: (String) -> Unit
) {
    // snapshotFlow emits the text each time it changes and skips repeats of the same value. Blank
    // text is not searched, so clearing the field sends no query. Each non-blank edit triggers its
    // own search.
    LaunchedEffect(searchState) {
        snapshotFlow { searchState.text.toString() }.collect { query ->
            if (query.isNotBlank()) onSearch(query)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose, content = ComposableSingletonsHomeScreenKt.lambda24)
            OutlinedTextField(
                state = searchState,
                modifier = Modifier.weight(1f),
                placeholder = { Text(text = "جستجو کنید", fontFamily = Ykan) },
                lineLimits = TextFieldLineLimits.SingleLine,
                shape = RoundedCornerShape(30.dp)
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            // Picking a row first hands the result on and then closes the overlay. Closing runs
            // HomeScreen's handler, which clears the text and the view model's search state.
            items(results.size) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onResultClick(results[index])
                            onClose()
                        }
                        .padding(vertical = 12.dp, horizontal = 8.dp)
                ) {
                    SearchItemContent(results).Content(this@items, index)
                }
            }
        }
    }
}

// The camera's centre is the point under the pin, so each time the camera stops it goes to the
// view model as the point being chosen.
private fun onMapCameraMoveFinished(mapView: MapView, viewModel: HomeViewModel, reason: Int) {
    // The reason code is not read, so every camera stop counts as a new point. That includes drags
    // and the moves made by the chips, search, location button and map fitting.
    val target = mapView.cameraTargetPosition
    viewModel.onMapCenterChanged(target.latitude, target.longitude)
}

/**
 * Adds the origin drawable at the point and returns the marker, so it can be removed later.
 */
private fun addOriginMarkerToMap(map: MapView, lat: Double, lng: Double): Marker {
    return addLabeledMarkerToMap(map, lat, lng, R.drawable.origin)
}

/**
 * Adds the destination drawable at the point and returns the marker, so it can be removed later.
 */
private fun addDestinationMarkerToMap(map: MapView, lat: Double, lng: Double): Marker {
    return addLabeledMarkerToMap(map, lat, lng, R.drawable.dest)
}

// Centres the camera between the origin and the destinations and zooms out as they spread.
private fun fitMapToBounds(map: MapView, originLat: Double, originLng: Double, destinations: List<LocationInfo>) {
    // The origin is always included, so both lists are non-empty and min and max cannot fail.
    val lats = listOf(originLat) + destinations.map { it.latitude }
    val lngs = listOf(originLng) + destinations.map { it.longitude }
    // span is the larger of the latitude and longitude ranges, in degrees. Origin (35.70, 51.40)
    // with one destination at (35.78, 51.52) gives ranges 0.08 and 0.12, so span is 0.12.
    val span = max(lats.max() - lats.min(), lngs.max() - lngs.min())
    // The thresholds are strict. A span of 0.12 gives zoom 11, but a span of exactly 0.1 falls to
    // the next band and gives 12. Spans of 0.01 or less get 14.
    val zoom = when {
        span > 5.0 -> 5.0f
        span > 2.0 -> 7.0f
        span > 1.0 -> 8.0f
        span > 0.5 -> 9.0f
        span > 0.2 -> 10.0f
        span > 0.1 -> 11.0f
        span > 0.05 -> 12.0f
        span > 0.01 -> 13.0f
        else -> 14.0f
    }
    // The camera centres on the middle of the bounding box, (35.74, 51.46) in the example above,
    // and then zooms.
    map.moveCamera(LatLng((lats.min() + lats.max()) / 2, (lngs.min() + lngs.max()) / 2), 0.5f)
    map.setZoom(zoom, 0.5f)
}

// Asks the location client for the last known fix and hands it to onResult, null when there is
// none or the lookup fails. isFetching is cleared either way.
private fun fetchLocationFromDevice(
    locationResult: MutableState<*>,
    context: Context,
    locationClient: FusedLocationProviderClient,
    locationManager: LocationManager,
    isFetching: MutableState<Boolean>,
    mapState: MutableState<*>,
    markerState: MutableState<*>,
    originState: MutableState<*>,
    addressState: MutableState<*>,
    messageState: MutableState<*>,
    onResult: (Location?) -> Unit
) {
    locationClient.lastLocation
        .addOnSuccessListener { location ->
            isFetching.value = false
            onResult(location)
        }
        .addOnFailureListener {
            // A failed lookup reaches onResult as null, exactly like a successful lookup with no
            // last location.
            isFetching.value = false
            onResult(null)
        }
}
