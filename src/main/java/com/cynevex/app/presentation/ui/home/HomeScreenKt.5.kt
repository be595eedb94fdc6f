package com.cynevex.app.presentation.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b2.t_2
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import org.neshan.mapsdk.MapView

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

private fun onAddDestination(viewModel: HomeViewModel, uiState: State<HomeUiState>) {
    // Destinations are capped at 7. With 6 present one more is added, and at 7 or more the tap is
    // ignored without feedback.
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

private fun onSheetVisibilityChanged(showSheet: MutableState<Boolean>, value: Boolean) {
    setSheetVisible(showSheet, value)
}

private fun onCreateTravel(
    viewModel: HomeViewModel,
    context: Context,
    navController: u5.n_2?,
    uiState: State<HomeUiState>
) {
    // Navigation runs only inside the callback handed to createTravel, and uiState is read when
    // the callback fires, not when the button was tapped.
    viewModel.createTravel { navigateToPendingStatus(context, navController, uiState) }
}

private fun navigateToPendingStatus(
    context: Context,
    navController: u5.n_2?,
    uiState: State<HomeUiState>
) {
    val state = getUiState(uiState)
    val originLat = state.origin.latitude
    val originLng = state.origin.longitude
    // When the call on the destination list yields null, the destination coordinates fall back to
    // 0.0, so an empty list still builds prefill data, with 0.0, 0.0 as the single destination.
    val destLat = (ya.l_2.v0(state.destinations) as LocationInfo?)?.latitude ?: 0.0
    val destLng = (ya.l_2.v0(state.destinations) as LocationInfo?)?.longitude ?: 0.0
    val allDestinations = state.destinations.map { DestinationPoint(it.latitude, it.longitude, it.address) }

    val prefillData = PrefillTripData(
        originLat = originLat,
        originLng = originLng,
        destLat = destLat,
        destLng = destLng,
        allDestinations = allDestinations
    )

    // The prefill data is stored before navigating, so it is kept even when navController is null
    // and no navigation happens.
    LastTripPrefillStorage.save(context, prefillData)

    // The string built from prefillData is percent-encoded so characters such as '&', '=' or '?'
    // cannot split the route's query string.
    val encodedData = Uri.encode(q9.m_2().h(prefillData))

    // initialTravelStatus is passed empty on purpose. With a null navController the whole
    // navigation is skipped silently.
    navController?.a(
        "pending_status/PENDING?initialTravelStatus=&prefillData=$encodedData"
    ) { navOptions -> pendingStatusNavOptions(navOptions) }
}

private fun pendingStatusNavOptions(navOptions: u5.e0_2) {
    navOptions.b({ popUpOptions -> popUpToInclusive(popUpOptions) }, 0)
}

private fun popUpToInclusive(popUpOptions: u5.p0_2) {
    popUpOptions.a = true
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
        color = t_2.f,
        fontSize = 13.sp
    )
}

@Composable
private fun SecondaryMessageCardContent(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        fontFamily = Ykan,
        color = t_2.f,
        fontSize = 13.sp
    )
}

private fun onLocationPermissionDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun LocationPermissionButton(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { requestLocationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("اجازه دسترسی")
    }
}

private fun requestLocationPermission(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    // The step is set first so it already reads LOCATION_REQUESTING when the permission result
    // arrives.
    setPermissionStep(permissionStep, PermissionStep.LOCATION_REQUESTING)
    // Fine and coarse are requested together, and the user may grant only the coarse one, so the
    // result can be partial.
    permissionLauncher.a(arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ))
}

private fun onLocationPermissionRetryDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun LocationPermissionRetryButton(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { retryLocationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تلاش دوباره")
    }
}

private fun retryLocationPermission(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    // The same order as the first request applies: set the step, then launch.
    setPermissionStep(permissionStep, PermissionStep.LOCATION_REQUESTING)
    permissionLauncher.a(arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ))
}

private fun onLocationSettingsDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun LocationSettingsButton(context: Context, permissionLauncher: e.k) {
    Button(
        onClick = { openAppSettingsForLocation(permissionLauncher, context) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تنظیمات")
    }
}

private fun openAppSettingsForLocation(permissionLauncher: e.k, context: Context) {
    permissionLauncher.a(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The "package" URI points the details screen at this app rather than the generic app
        // list.
        data = Uri.fromParts("package", context.packageName, null)
    })
}

private fun onNotificationPermissionDismiss() {
    // Dismissal is ignored.
}

private fun getPulseScale(pulseScale: State<Float>): Float {
    return pulseScale.value
}

@Composable
private fun NotificationPermissionButton(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    Button(
        onClick = { requestNotificationPermission(permissionLauncher, permissionStep) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("ادامه")
    }
}

private fun requestNotificationPermission(
    permissionLauncher: e.k,
    permissionStep: MutableState<PermissionStep>
) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions no prompt
    // exists, so the flow jumps straight to COMPLETE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The step is set before launching so it already reads NOTIFICATION_REQUESTING when the
        // result comes back.
        setPermissionStep(permissionStep, PermissionStep.NOTIFICATION_REQUESTING)
        permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        setPermissionStep(permissionStep, PermissionStep.COMPLETE)
    }
}

private fun onNotificationSettingsDismiss() {
    // Dismissal is ignored.
}

@Composable
private fun NotificationSettingsButton(context: Context, notifPermissionLauncher: e.k) {
    Button(
        onClick = { openAppSettingsForNotifications(notifPermissionLauncher, context) },
        colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
    ) {
        Text("تنظیمات")
    }
}

private fun openAppSettingsForNotifications(notifPermissionLauncher: e.k, context: Context) {
    notifPermissionLauncher.a(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    })
}

private fun onSearchQuery(viewModel: HomeViewModel, query: String) {
    viewModel.searchNeshan(query)
}

private fun closeSearch(
    view: t0.h_2,
    viewModel: HomeViewModel,
    showSearchPanel: MutableState<Boolean>
) {
    setSearchActive(showSearchPanel, false)
    t0.j_2.c(view)
    viewModel.clearSearchState()
}

/**
 * A negative full height places the content exactly one height above its resting place, so it
 * slides down into view. A 200 px banner starts at -200.
 */
private fun enterOffsetY(fullHeight: Int): Int {
    return -fullHeight
}

/**
 * This leaves by the same upward path it entered, ending one full height above.
 */
private fun exitOffsetY(fullHeight: Int): Int {
    return -fullHeight
}

@Composable
private fun AnimatedVisibilityScope.GpsOffBanner(locationSettingsLauncher: e.k) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = t_2.f),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        GpsOffCardContent(locationSettingsLauncher)
    }
}

@Composable
private fun GpsOffCardContent(locationSettingsLauncher: e.k) {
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
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "GPS \u062e\u0627\u0645\u0648\u0634 \u0627\u0633\u062a",
                color = t_2.b,
                fontSize = 14.sp,
                fontWeight = j3.s_2.s,
                fontFamily = Ykan
            )
            Text(
                text = "\u0628\u0631\u0627\u06cc \u062a\u062c\u0631\u0628\u0647 \u0628\u0647\u062a\u0631\u060c \u0644\u0637\u0641\u0627\u064b GPS \u0631\u0627 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f",
                color = t_2.d,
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

private fun openLocationSourceSettings(locationSettingsLauncher: e.k) {
    // This opens the system location source screen, where GPS itself is switched on. That differs
    // from the app permission screen.
    locationSettingsLauncher.a(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

private fun onCurrentLocationReceived(
    userLatitude: MutableState<Double>,
    userLongitude: MutableState<Double>,
    mapViewInstance: MutableState<MapView?>,
    markerLoading: MutableState<Boolean>,
    context: Context,
    lat: Double,
    lng: Double
) {
    // Coordinates are stored before touching the map, so they are kept even when the MapView is
    // null or the camera call throws.
    setUserLatitude(userLatitude, lat)
    setUserLongitude(userLongitude, lng)
    val pos = jd.b_2(lat, lng)
    // Camera errors are swallowed so a failed move or zoom never prevents the marker from being
    // added below.
    try {
        getMapView(mapViewInstance)?.moveCamera(pos, 0.5f)
        // The zoom is applied after the move, both animated over 0.5 s, ending at zoom level 15
        // around the new position.
        getMapView(mapViewInstance)?.setZoom(15f, 0.5f)
    } catch (e: Exception) {
    }
    // With no MapView yet, null is passed through. The callback writes the loading flag back into
    // markerLoading.
    addUserLocationMarkerToMap(
        context, markerLoading, getMapView(mapViewInstance), lat, lng
    ) { markerLoading.value = it }
}

private fun onMyLocationClick(
    hasLocationPermission: MutableState<Boolean>,
    userLatitude: MutableState<Double>,
    userLongitude: MutableState<Double>,
    mapViewInstance: MutableState<MapView?>,
    markerLoading: MutableState<Boolean>,
    context: Context,
    permissionLauncher: e.k,
    locationPermissionGranted: MutableState<Boolean>,
    notificationStepStarted: MutableState<Boolean>,
    locationClient: q8.b_2,
    locationManager: LocationManager,
    hasGPS: MutableState<Boolean?>,
    ignorePermission: MutableState<Boolean>,
    userInitiatedLocationRequest: MutableState<Boolean?>
) {
    // When hasLocationResult reports true, the tap does nothing and no location request or camera
    // move happens.
    if (hasLocationResult(hasLocationPermission)) return
    requestCurrentLocation(
        context, permissionLauncher, hasLocationPermission, locationPermissionGranted,
        notificationStepStarted, locationClient, locationManager, hasGPS,
        ignorePermission, userInitiatedLocationRequest, userLatitude, userLongitude
    ) { lat, lng ->
        onCurrentLocationReceived(
            userLatitude, userLongitude, mapViewInstance, markerLoading, context, lat, lng
        )
    }
}
