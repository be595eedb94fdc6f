package com.cynevex.app.presentation.ui.travelstatus

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.google.android.gms.location.LocationServices
import com.cynevex.app.R
import com.cynevex.app.presentation.component.addLabeledMarkerToMap
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.service.SosLocationService
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexGreenfill
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker

@Composable
fun TravelStatusScreen(
    navController: NavController,
    onHomeClick: () -> Unit
) {
    val context = LocalContext.current
    val viewModel: TravelStatusViewModel = hiltViewModel()

    val travelData by viewModel.travelData.collectAsState()
    val travelStatus by viewModel.travelStatus.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isCancelling by viewModel.isCancelling.collectAsState()
    val discountUiState by viewModel.discountUiState.collectAsState()
    val originPoint by viewModel.originPoint.collectAsState()
    val destinationPoint by viewModel.destinationPoint.collectAsState()
    val driverLocation by viewModel.driverLocation.collectAsState()
    val isDriverCancelledTravel by viewModel.isDriverCancelledTravel.collectAsState()
    val isSendingSos by viewModel.isSendingSos.collectAsState()

    var showSosDialog by remember { mutableStateOf(false) }
    // Set once the user sends an SOS, kept per travel id
    var isSosSent by rememberSaveable(travelData?.id) { mutableStateOf(false) }
    // SOS counts as active if the server reports the flag or the user sent one here, so the banner
    // and service start before the next poll returns sosFlag.
    val isSosActive = travelData?.sosFlag == true || isSosSent

    val destinationPoints by viewModel.destinationPoints.collectAsState()

    var destinationMarkers by remember { mutableStateOf<List<Marker>>(emptyList()) }
    var currentLat by remember { mutableStateOf(0.0) }
    var currentLng by remember { mutableStateOf(0.0) }
    var cachedDriverImagePath by remember { mutableStateOf<String?>(null) }

    val data = travelData
    val status = travelStatus

    // This keeps the last non-blank driver image path so a later poll with a missing or blank path
    // does not clear the avatar.
    LaunchedEffect(data?.driver?.image?.path) {
        travelData?.driver?.image?.path?.takeIf { it.isNotBlank() }?.let {
            cachedDriverImagePath = it
        }
    }

    // Prefer the current path and fall back to the cached one; both are null until a non-blank
    // path has arrived once.
    val driverImagePath = data?.driver?.image?.path?.takeIf { it.isNotBlank() }
        ?: cachedDriverImagePath

    val imageUrl = buildSafeImageUrl(driverImagePath)

    // Blocks back navigation while the driver-cancelled state is shown
    BackHandler(enabled = isDriverCancelledTravel) { }

    val fusedLocationClient = remember { LocationServices.getFusedLocationProviderClient(context) }

    // The SOS location service follows isSosActive both ways, and the view model is told the same
    // flag before the service is started or stopped.
    LaunchedEffect(isSosActive) {
        viewModel.setSosActive(isSosActive)
        if (isSosActive) {
            SosLocationService.start(context)
        } else {
            SosLocationService.stop(context)
        }
    }

    // This stops the SOS service whenever the screen leaves composition, even while an SOS is
    // active, so location sharing never outlives this screen.
    DisposableEffect(Unit) {
        onDispose {
            SosLocationService.stop(context)
        }
    }

    // When the driver cancels, polling stops first so no further updates arrive while the screen
    // is popped.
    LaunchedEffect(isDriverCancelledTravel) {
        if (isDriverCancelledTravel) {
            viewModel.stopPolling()
            navController.popBackStack()
        }
    }

    LaunchedEffect(originPoint) {
        originPoint?.let {
            currentLat = it.lat
            currentLng = it.lng
        }
    }

    LaunchedEffect(driverLocation) {
        driverLocation?.let {
            currentLat = it.lat
            currentLng = it.lng
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Polling restarts on every ON_RESUME. The lifecycle also replays ON_RESUME to an observer
    // added while the owner is already resumed, so polling starts on first composition too.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.startPolling()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val isPaid = data?.paid == true

    val firstName = data?.driverSnapshot?.firstName.orEmpty()
    val lastName = data?.driverSnapshot?.lastName.orEmpty()
    // A missing driver or flag means the full name is shown.
    val showFullName = data?.driver?.showFullName ?: true
    val displayName = getDriverDisplayName(firstName, lastName, showFullName)

    // With showFullName off, the shortened name goes in the first-name slot and the last name is
    // empty.
    val finalFirstName = if (showFullName) firstName else displayName
    val finalLastName = if (showFullName) lastName else ""

    // Polling stops only when the trip is completed and paid with no SOS active, so location
    // updates continue during an SOS.
    LaunchedEffect(travelStatus, isPaid) {
        if (travelStatus == "completed" && isPaid && !isSosActive) {
            viewModel.stopPolling()
        }
    }

    // The MapView is remembered so AndroidView gets the same instance on every recomposition and
    // the stored markers stay valid for it.
    val mapView = remember { MapView(context) }
    var addressText by remember { mutableStateOf("") }
    var showCancelDialog by remember { mutableStateOf(false) }
    var isMapReady by remember { mutableStateOf(false) }
    var originMarker by remember { mutableStateOf<Marker?>(null) }
    var destinationMarker by remember { mutableStateOf<Marker?>(null) }
    var driverMarker by remember { mutableStateOf<Marker?>(null) }

    // The origin marker is added only once; destination markers are all removed and rebuilt on
    // every change. With one destination the label is unnumbered, otherwise they are numbered from
    // 1, e.g. three points give مقصد 1 to مقصد 3.
    LaunchedEffect(originPoint, destinationPoints) {
        val point = originPoint
        if (point != null && originMarker == null) {
            originMarker = addLabeledMarkerToMap(
                mapView,
                point.lat,
                point.lng,
                R.drawable.pin1,
                "مبدأ",
                38f,
                38f
            )
        }

        // Removal errors are ignored so one stale marker cannot stop the rebuild.
        destinationMarkers.forEach { marker ->
            try {
                mapView.removeMarker(marker)
            } catch (_: Exception) {
            }
        }
        destinationMarkers = emptyList()

        val newDestinationMarkers = mutableListOf<Marker>()
        destinationPoints.forEachIndexed { index, destination ->
            val marker = addLabeledMarkerToMap(
                mapView,
                destination.lat,
                destination.lng,
                R.drawable.pin2,
                if (destinationPoints.size == 1) {
                    "مقصد"
                } else {
                    "مقصد ${index + 1}"
                },
                38f,
                38f
            )
            newDestinationMarkers.add(marker)
        }
        destinationMarkers = newDestinationMarkers

        // Only the last destination is used for fitting the map, with the origin and the driver.
        val lastDestination = destinationPoints.lastOrNull()

        fitMapToTravelBounds(
            mapView,
            point?.lat,
            point?.lng,
            lastDestination?.lat,
            lastDestination?.lng,
            driverLocation?.lat,
            driverLocation?.lng
        )
    }

    // The driver marker is replaced on each update rather than moved; a null location only removes
    // it.
    LaunchedEffect(driverLocation) {
        val driverPoint = driverLocation

        driverMarker?.let {
            try {
                mapView.removeMarker(it)
            } catch (_: Exception) {
            }
            driverMarker = null
        }

        if (driverPoint != null) {
            driverMarker = addLabeledMarkerToMap(
                mapView,
                driverPoint.lat,
                driverPoint.lng,
                org.neshan.mapsdk.R.drawable.ic_cluster_marker_blue,
                null,
                38f,
                38f
            )
        }

        fitMapToTravelBounds(
            mapView,
            originPoint?.lat,
            originPoint?.lng,
            destinationPoint?.lat,
            destinationPoint?.lng,
            driverPoint?.lat,
            driverPoint?.lng
        )
    }

    // An empty title hides the status banner below; that happens for inway when paid, for
    // completed when unpaid, and for any unknown status.
    val (statusTitle, statusColor) = when {
        status == "accepted" -> Pair("محمل شما پیدا شد!", CynevexGreen)

        status == "waiting" -> Pair("محمل شما رسید!", CynevexGreen)

        status == "inway" && !isPaid -> Pair(
            "لطفا هزینه سفر را بصورت نقدی یا انلاین پرداخت کنید.",
            CynevexBlack
        )

        status == "inway" && isPaid -> Pair("", Color.Transparent)

        status == "completed" && isPaid -> Pair("شما به مقصد رسیدید!", CynevexGreen)

        else -> Pair("", Color.Transparent)
    }

    if (showSosDialog) {
        SosConfirmDialog(
            isSendingSos,
            { showSosDialog = false },
            {
                // isSosSent is set right away rather than after the request returns, so the SOS
                // button is locked and the banner shows at once.
                viewModel.sendSos()
                isSosSent = true
                showSosDialog = false
            }
        )
    }

    val carSnapshot = data?.carSnapshot
    val carModel = carSnapshot?.carModel.orEmpty()
    val carColor = carSnapshot?.carColor.orEmpty()
    val carCodes = Triple(
        carSnapshot?.carCode1.orEmpty(),
        carSnapshot?.carCode2.orEmpty(),
        carSnapshot?.carCode3.orEmpty()
    )
    val carCode = carSnapshot?.carCode.orEmpty()

    val price = data?.price.toPersianPrice

    // The discounted price is shown only when it is below the original price
    val originalPrice = data?.price ?: 0L
    val discountPrice = discountUiState.finalPrice
        ?.takeIf {
            discountUiState.isDiscountApplied && it.toLong() > 0L && originalPrice > 0L &&
                it.toLong() < originalPrice
        }
        ?.toPersianPrice

    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize()
        )

        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 26.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .shadow(4.dp, CircleShape)
                        .background(Color.White, CircleShape)
                        .clickable {
                            // Polling is stopped before leaving for home so it does not keep
                            // running behind the next screen.
                            viewModel.stopPolling()
                            onHomeClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.profile),
                        contentDescription = "Home",
                        tint = Color.Unspecified
                    )
                }
            }

            if (statusTitle.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(CynevexGreenfill, RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = statusTitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = statusColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            if (isSosActive) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(CynevexGreenfill, RoundedCornerShape(16.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = "از این لحظه موقعیت مکانی شما با ادمین رد و بدل خواهد شد.",
                        modifier = Modifier.fillMaxWidth(),
                        color = CynevexRed,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // The spinner shows only before the first data arrives; later reloads keep the current
        // card on screen.
        if (isLoading && data == null) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.95f)
                    .padding(bottom = 16.dp)
                    .height(200.dp)
                    .background(Color.White, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = CynevexPink)
            }
        } else {
            val cardModifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(0.95f)
                .padding(bottom = 16.dp)

            // Keying on status and payment recreates the card when either changes, so state
            // remembered inside the old card is dropped.
            key(travelStatus, isPaid) {
                when {
                    // With no data and no loading, no card is drawn and only the map shows.
                    data == null -> {
                    }

                    // The order of branches matters: inway splits on payment, and completed but
                    // unpaid falls to TravelInfoCard.
                    status == "inway" && !isPaid -> {
                        PaymentCard(
                            finalFirstName,
                            finalLastName,
                            imageUrl,
                            carModel,
                            carColor,
                            carCodes,
                            carCode,
                            price,
                            discountPrice,
                            discountUiState.discountCode,
                            viewModel::onDiscountCodeChange,
                            { viewModel.applyDiscount() },
                            discountUiState.isApplyingDiscount,
                            discountUiState.isDiscountApplied,
                            discountUiState.hasConnectionError,
                            discountUiState.discountMessage,
                            discountUiState.isDiscountMessageSuccess,
                            !discountUiState.isApplyingDiscount,
                            {
                                viewModel.startPayment()
                            },
                            cardModifier,
                            isSosActive,
                            { if (!isSosActive) showSosDialog = true }
                        )
                    }

                    status == "inway" && isPaid -> {
                        PaidTravelCard(
                            finalFirstName,
                            finalLastName,
                            imageUrl,
                            carModel,
                            carColor,
                            carCodes,
                            carCode,
                            price,
                            discountPrice,
                            cardModifier,
                            isSosActive,
                            { if (!isSosActive) showSosDialog = true }
                        )
                    }

                    status == "completed" && isPaid -> {
                        ArrivedCard(
                            finalFirstName,
                            finalLastName,
                            imageUrl,
                            carModel,
                            carColor,
                            carCodes,
                            carCode,
                            price,
                            discountPrice,
                            {
                                viewModel.stopPolling()
                            },
                            cardModifier,
                            isSosActive,
                            { if (!isSosActive) showSosDialog = true }
                        )
                    }

                    else -> {
                        TravelInfoCard(
                            finalFirstName,
                            finalLastName,
                            imageUrl,
                            carModel,
                            carColor,
                            carCodes,
                            carCode,
                            price,
                            { showCancelDialog = true },
                            { travelId -> navController.navigate("chat/$travelId/$displayName") },
                            {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // nothing happens when the phone is null or blank.
                                val phone = travelData?.driver?.phone
                                if (!phone.isNullOrBlank()) {
                                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                                }
                            },
                            cardModifier
                        )
                    }
                }
            }
        }
    }

    if (showCancelDialog) {
        CancelTripDialog(
            isCancelling,
            { showCancelDialog = false },
            {
                // A second confirm during an ongoing cancel is ignored; otherwise the screen is
                // popped without waiting for the cancel result.
                if (!isCancelling) {
                    viewModel.cancelTravel()
                    showCancelDialog = false
                    navController.popBackStack()
                }
            }
        )
    }

    if (isDriverCancelledTravel) {
        DriverCancelledTravelDialog()
    }
}
