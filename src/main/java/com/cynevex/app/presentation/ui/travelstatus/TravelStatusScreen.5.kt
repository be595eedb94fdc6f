package com.cynevex.app.presentation.ui.travelstatus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.google.gson.Gson
import com.cynevex.app.data.remote.dto.travel.ActiveTravelData
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.presentation.navigation.Chat
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelData
import org.neshan.mapsdk.MapView

private fun ContextDisposeEffect(context: Context, disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
        }
    }
}

private fun LifecycleDisposeEffect(
    lifecycleOwner: LifecycleOwner,
    lifecycleObserver: TravelStatusLifecycleObserver,
): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            // Removing the observer delivers no ON_PAUSE, so polling is stopped here as well, in
            // case the screen leaves composition while still resumed.
            lifecycleObserver.dispose()
        }
    }
}

// Polls the travel status only while the screen is resumed.
private class TravelStatusLifecycleObserver constructor(private val viewModel: TravelStatusViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause matter. Every other event leaves polling unchanged.
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.startPolling()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            viewModel.stopPolling()
        }
    }

    fun dispose() {
        viewModel.stopPolling()
    }
}

private fun isLoadingState(travelState: State<Boolean>): Boolean {
    return travelState.value
}

private fun currentTravel(travelState: State<ActiveTravelData?>): ActiveTravelData? {
    return travelState.value
}

private fun discountUiState(discountState: State<DiscountUiState>): DiscountUiState {
    return discountState.value
}

private fun createSosDialogState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun setSosDialogVisible(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun setArrivedDialogVisible(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun setPaymentPending(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun lifecycleDisposeEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: TravelStatusViewModel,
    onDisposeEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    val lifecycleObserver = TravelStatusLifecycleObserver(viewModel)
    // addObserver replays the events up to the owner's current state, so if the screen is already
    // resumed, ON_RESUME arrives at once and polling starts without waiting.
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    return LifecycleDisposeEffect(lifecycleOwner, lifecycleObserver)
}

private fun closeSosDialog(flagState: MutableState<Boolean>) {
    setSosDialogVisible(flagState, false)
}

private fun activateSos(
    viewModel: TravelStatusViewModel,
    arrivedDialogState: MutableState<Boolean>,
    sosDialogState: MutableState<Boolean>,
) {
    // On success the arrived dialog opens and the SOS dialog closes.
    viewModel.activeSos { onSosSent(arrivedDialogState, sosDialogState) }
}

private fun onSosSent(arrivedDialogState: MutableState<Boolean>, sosDialogState: MutableState<Boolean>) {
    setArrivedDialogVisible(arrivedDialogState, true)
    setSosDialogVisible(sosDialogState, false)
}

private fun provideMapView(view: MapView, context: Context): MapView {
    return view
}

private fun stopPollingAndExit(viewModel: TravelStatusViewModel, onExit: () -> Unit) {
    viewModel.stopPolling()
    onExit()
}

private fun configureTravelStatusNavigation(options: NavOptionsBuilder) {
    options.popUpTo("travel_status") { setPopUpInclusive(this) }
    options.launchSingleTop = true
}

private fun setPopUpInclusive(
    popUpTo: PopUpToBuilder,
) {
    popUpTo.inclusive = true
}

private fun confirmArrival(
    viewModel: TravelStatusViewModel,
    travelId: String,
    originTitle: String,
    destinationTitle: String,
    destinationAddress: String,
    navController: NavController,
    travelState: State<ActiveTravelData?>,
) {
    viewModel.arrivedPassenger {
        navigateToEndOfTravel(
            travelId,
            originTitle,
            destinationTitle,
            destinationAddress,
            navController,
            travelState,
        )
    }
}

private fun navigateToEndOfTravel(
    travelId: String,
    originTitle: String,
    destinationTitle: String,
    destinationAddress: String,
    navController: NavController,
    travelState: State<ActiveTravelData?>,
) {
    // Any missing travel or car field becomes an empty string, so the end-of-travel screen always
    // receives a complete object.
    val activeTravel = currentTravel(travelState)
    val endOfTravelData = EndOfTravelData(
        activeTravel?.id.orEmpty(),
        travelId,
        originTitle,
        destinationTitle,
        activeTravel?.carSnapshot?.carModel.orEmpty(),
        activeTravel?.carSnapshot?.carColor.orEmpty(),
        activeTravel?.carSnapshot?.carCode1.orEmpty(),
        activeTravel?.carSnapshot?.carCode2.orEmpty(),
        activeTravel?.carSnapshot?.carCode3.orEmpty(),
        activeTravel?.carSnapshot?.carCode.orEmpty(),
        activeTravel?.price.toPersianPrice,
        destinationAddress,
        toPersianDigit(activeTravel?.time),
    )
    // The JSON payload is URI-encoded so slashes, ampersands or question marks in titles and
    // addresses stay inside this one route argument. This screen is popped inclusively, so Back
    // from the end-of-travel screen does not return to a finished trip.
    navController.navigate("end_of_travel/" + Uri.encode(Gson().toJson(endOfTravelData))) {
        configureTravelStatusNavigation(this)
    }
}

private fun showSosDialogIfIdle(isCancelling: Boolean, sosDialogState: MutableState<Boolean>) {
    // The SOS dialog is not opened while a cancellation is in progress.
    if (!isCancelling) {
        setSosDialogVisible(sosDialogState, true)
    }
}

private fun setPaymentPendingTrue(isPaymentPendingState: MutableState<Boolean>) {
    setPaymentPending(isPaymentPendingState, true)
}

private fun openChat(navController: NavController, travelId: String, imagePath: String) {
    navController.navigate(Chat(travelId, imagePath))
}

private fun callDriver(context: Context, travelState: State<ActiveTravelData?>) {
    val mobile = currentTravel(travelState)?.driverSnapshot?.mobile.orEmpty()
    // A missing or blank number shows a toast instead. ACTION_DIAL only opens the dialer with the
    // number filled in and places no call.
    if (mobile.isNotBlank()) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$mobile")
        context.startActivity(intent)
        return
    }
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(context, "\u0634\u0645\u0627\u0631\u0647 \u0631\u0627\u0646\u0646\u062f\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", 0).show()
}

private fun applyDiscount(viewModel: TravelStatusViewModel) {
    viewModel.applyDiscountCode()
}

private fun logPaymentAndNavigate(
    viewModel: TravelStatusViewModel,
    navController: NavController,
    travelState: State<ActiveTravelData?>,
    discountState: State<DiscountUiState>,
) {
    // Without an active travel or its id, nothing is logged and no navigation happens.
    val activeTravel = currentTravel(travelState) ?: return
    val travelId = activeTravel.id ?: return
    val payableAmount = viewModel.getPayableAmount()
    // A missing price is logged as 0 and only feeds the log line. The route carries payableAmount.
    val originalPrice = currentTravel(travelState)?.price ?: 0L
    Log.d(
        "PaymentDebug",
        "travelId=" + travelId + ", originalPrice=" + originalPrice + " .d, payableAmount=" + payableAmount + ", isDiscountApplied=" + discountUiState(
            discountState
        ).isDiscountApplied + ", finalPrice=" + discountUiState(
            discountState
        ).finalPrice
    )
    // Polling stops before leaving, so status updates do not keep running behind the payment
    // screen.
    viewModel.stopPolling()
    navController.navigate("payment_methods/$travelId/$payableAmount")
}

private fun showSosDialogOnce(isCancelling: Boolean, sosDialogState: MutableState<Boolean>) {
    if (!isCancelling) {
        setSosDialogVisible(sosDialogState, true)
    }
}

private fun showSosDialogAfterCheck(isCancelling: Boolean, sosDialogState: MutableState<Boolean>) {
    if (!isCancelling) {
        setSosDialogVisible(sosDialogState, true)
    }
}

private fun clearPaymentPending(isPaymentPendingState: MutableState<Boolean>) {
    setPaymentPending(isPaymentPendingState, false)
}

// Returns to the home map and removes the current screen from the back stack.
private fun onCancelConfirmed(
    viewModel: TravelStatusViewModel,
    navController: NavController,
    isPaymentPendingState: MutableState<Boolean>,
) {
    setPaymentPending(isPaymentPendingState, false)
    viewModel.stopPolling()
    // The route is read before navigate(), because afterwards the current entry would be the new
    // home entry. When it is null, nothing is popped and only single-top applies.
    val currentRoute = navController.currentBackStackEntry?.destination?.route
    navController.navigate("home_map?showCancel=true&prefillData=") {
        configureHomeNavigation(currentRoute, this)
    }
}

private fun cancelTravelIfNotCancelling(
    viewModel: TravelStatusViewModel,
    isCancelling: State<Boolean>,
    navController: NavController,
    isPaymentPendingState: MutableState<Boolean>,
) {
    // A cancel request is sent only if none is already running, so repeated taps do not send it
    // twice.
    if (!isLoadingState(isCancelling)) {
        viewModel.cancelTravel {
            onCancelConfirmed(
                viewModel,
                navController,
                isPaymentPendingState
            )
        }
    }
}

private fun configureHomeNavigation(lastHomeRoute: String?, navigate: NavOptionsBuilder) {
    if (lastHomeRoute != null) {
        navigate.popUpTo(lastHomeRoute) { setPopUpInclusiveHome(this) }
    }
    navigate.launchSingleTop = true
    // restoreState is false so home is built fresh and receives the showCancel argument instead of
    // any saved state.
    navigate.restoreState = false
}

private fun setPopUpInclusiveHome(popUpTo: PopUpToBuilder) {
    popUpTo.inclusive = true
}

// Callback that does nothing.
private fun emptyResult() {
}
