package com.cynevex.app.presentation.ui.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.cynevex.app.R
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker

private fun markerTapHandler(
    selectedMarker: MutableState<Marker?>,
    marker: Marker
) {
    selectedMarker.value = marker
}

// Content of the "my location" button: a spinner while a location is being fetched
@Composable
private fun MyLocationButtonContent(isFetching: MutableState<Boolean>) {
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

private fun onContentPositioned(
    contentHeight: MutableState<Int>,
    coordinates: LayoutCoordinates
) {
    // The height is in pixels, not dp.
    contentHeight.value = coordinates.size.height
}

private fun removeAllMarkers(
    mapState: MutableState<MapView?>,
    currentLocationMarker: MutableState<Marker?>,
    tempMarkers: MutableState<List<Marker>>,
    selectedMarker: MutableState<Marker?>
) {
    // Without a map nothing is removed and the three states are left untouched, so the markers can
    // still be removed once a map exists.
    val map = mapState.value ?: return
    // Each removal is wrapped on its own so that one failing marker does not stop the rest from
    // being removed or the states from being cleared.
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
    // The references are cleared only after their markers are off the map; clearing them first
    // would leave markers drawn with no handle to remove them.
    currentLocationMarker.value = null
    tempMarkers.value = emptyList()
    selectedMarker.value = null
}

private fun requestCurrentLocation(
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    isFetching: MutableState<Boolean>,
    pendingLocationResult: MutableState<((Location?) -> Unit)?>,
    locationResult: MutableState<*>,
    locationClient: q8.b_2,
    locationManager: LocationManager,
    mapState: MutableState<*>,
    markerState: MutableState<*>,
    originState: MutableState<*>,
    addressState: MutableState<*>,
    messageState: MutableState<*>,
    onResult: (Location?) -> Unit
) {
    Log.d("HomeLocation", "requestCurrentLocation: clicked/requested")
    // Repeated taps while a fetch is running are dropped, so only one fetch runs at a time.
    if (isFetching.value) {
        Log.d("HomeLocation", "requestCurrentLocation: ignored because already fetching")
        return
    }
    val hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    Log.d("HomeLocation", "requestCurrentLocation permissions | fine=$hasFineLocationPermission, coarse=$hasCoarseLocationPermission")
    // Either fine or coarse permission is enough to fetch a location; the request runs only when
    // both are missing.
    if (!hasFineLocationPermission && !hasCoarseLocationPermission) {
        Log.d("HomeLocation", "requestCurrentLocation: no permission -> launching permission request")
        // The callback is kept so the permission result can resume this request later; isFetching
        // stays false because no fetch has started yet.
        pendingLocationResult.value = onResult
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        return
    }
    // Set before the fetch starts so that a tap during the fetch hits the guard above.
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

    // Branch order matters: fine permission is checked first, so coarse-only users are sent to the
    // precise-location rationale rather than finishing.
    when {
        hasFine -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
            // devices fine location alone completes the flow.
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

@Composable
private fun RouteAddressCard(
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
            // The gap is added only when both actions are shown, so a single icon has no stray
            // space under it.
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
        // The weight lets the text column fill the space between the action icons and the trailing
        // icon.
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
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
private fun RouteInfoItem(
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
