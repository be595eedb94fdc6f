/*
 * Renders a right-to-left screen for choosing a payment method, either wallet or online, for a
 * given amount, driven by the state of a PaymentMethodsViewModel. PaymentMethodsScreen collects
 * the view model's state and asks it to load the profile whenever requiredAmount changes. It shows
 * payment errors as toasts and, through a lifecycle observer, can jump to the payment status
 * screen when the app resumes. PaymentMethodsContent draws the header, the two PaymentMethodCard
 * rows and the pay button. Clicks go through small top-level helpers that forward to the view
 * model or to callbacks. The pending charge values live in saveable state that is shared between
 * the observer and handleResumeEvent.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import android.content.Context
import android.widget.Toast
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.cynevex.app.R
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusRoute
import com.cynevex.app.ui.theme.cynevexBackground
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.cynevexRed
import com.cynevex.app.ui.theme.ykan

/**
 * Draws one selectable method row: a tinted icon circle, a title and a subtitle, and at the end
 * either a refresh button or a radio indicator. Selection is driven only by the whole card's
 * clickable, and enabled=false blocks those clicks.
 */
@Composable
private fun PaymentMethodCard(
    title: String,
    subtitle: String,
    amountColor: Color,
    selected: Boolean,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    showWarning: Boolean = false,
    onWarningClick: (() -> Unit)? = null
) {

    // A selected card gets a deeper shadow, 10dp instead of 1dp, and a stronger ambient tint, 0.4
    // instead of 0.08 alpha. The spot color stays at 0.4 in both cases.
    val borderSize = if (selected) 10.dp else 1.dp
    val borderOpacity = if (selected) 0.4f else 0.08f

    // Modifier order matters here. The shadow comes before the clip so it can show outside the
    // rounded shape, and the clickable comes after the clip so its ripple stays inside the
    // corners. Padding comes last so the 16dp inset still counts as clickable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = borderSize,
                shape = RoundedCornerShape(16.dp),
                ambientColor = cynevexRed.copy(borderOpacity),
                spotColor = cynevexRed.copy(0.4f)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .clickable(enabled = enabled) { invokeCardClick(onClick) }
            .padding(16.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The weight lets the icon and text group take all remaining width, so the trailing
            // radio or refresh button keeps its natural size at the row's end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(cynevexPink.copy(0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The title also serves as the icon's content description.
                    Icon(
                        painterResource(iconRes),
                        title,
                        modifier = Modifier.size(24.dp),
                        tint = cynevexPink
                    )
                }

                Spacer(Modifier.width(16.dp))

                Column {
                    Text(
                        title,
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ykan
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(subtitle, color = amountColor, fontSize = 12.sp, fontFamily = ykan)
                }
            }

            // Both conditions are required. If showWarning is true but no callback is given, the
            // radio button is shown instead.
            if (showWarning && onWarningClick != null) {
                IconButton(
                    onClick = onWarningClick,
                    modifier = Modifier.size(42.dp)
                ) {
                    Icon(Icons.Filled.Refresh, contentDescription = null, tint = cynevexRed)
                }
            } else {
                // onClick=null makes the radio display-only. Taps reach the card's clickable, and
                // its enabled flag mirrors the card's.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = cynevexPink,
                        unselectedColor = Color.Gray.copy(0.5f),
                        disabledSelectedColor = Color.Gray,
                        disabledUnselectedColor = Color.Gray.copy(0.3f)
                    )
                )
            }
        }
    }
}
/**
 * Entry composable for the screen. It wires the view model state, the side effects and the resume
 * navigation, then hands drawing to PaymentMethodsContent. travelId is accepted but not read here.
 */
@Composable
fun PaymentMethodsScreen(
    navController: NavController,
    onBackClick: () -> Unit,
    requiredAmount: Long,
    travelId: String,
    viewModel: PaymentMethodsViewModel = hiltViewModel()
) {

    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // rememberSaveable keeps these three values across configuration changes and saved-state
    // restoration, so a pending charge flow survives recreation.
    var pendingPaymentId by rememberSaveable { mutableStateOf<String?>(null) }
    var pendingChargeRouteUrl by rememberSaveable { mutableStateOf<String?>(null) }
    var shouldOpenChargeFlowOnResume by rememberSaveable { mutableStateOf(false) }

    // Effects
    LaunchedEffect(requiredAmount) { loadPaymentProfile(viewModel, requiredAmount) }

    // Keyed on the error value. A null error does nothing, and a non-null one is shown once as a
    // short toast and then passed back via clearPaymentError.
    LaunchedEffect(uiState.paymentError) {
        uiState.paymentError?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearPaymentError()
        }
    }

    // The observer lambda reads the delegated state each time an event arrives, so it sees current
    // values rather than those from registration time. Keying on lifecycleOwner re-registers the
    // observer if the owner changes.
    DisposableEffect(lifecycleOwner) {
        // On resume, opens the payment status screen for a pending charge flow
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && shouldOpenChargeFlowOnResume) {
                // handleResumeEvent is a plain function, so state writes are passed in as lambdas
                // that update this composable's saveable vars.
                handleResumeEvent(
                    navController,
                    pendingPaymentId,
                    pendingChargeRouteUrl,
                    shouldOpenChargeFlowOnResumeFn = { shouldOpenChargeFlowOnResume = false },
                    onPendingPaymentIdReset = { pendingPaymentId = null },
                    onPendingChargeRouteUrlReset = { pendingChargeRouteUrl = null }
                )
            }
        }

        // AndroidX lifecycle replays the current state to a new observer, so if the owner is
        // already resumed, ON_RESUME arrives right after registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Forces RTL for the whole screen, so Start and End alignments mirror; the back button aligned
    // to CenterEnd ends up on the left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

        PaymentMethodsContent(
            onBackClick,
            context,
            viewModel,
            requiredAmount,
            uiState
        )
    }
}
/**
 * Lays out a fixed 60dp header over a column holding the wallet card, the online card and a bottom
 * pay button. It reads state only and changes nothing except through the click helpers.
 */
@Composable
private fun PaymentMethodsContent(
    onBackClick: () -> Unit,
    context: Context,
    model: PaymentMethodsViewModel,
    requiredAmount: Long,
    uiState: PaymentMethodsUiState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(cynevexBackground)
            .padding(top = 24.dp)
            .navigationBarsPadding()
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.TopCenter)
        ) {
            // A 44dp circular back button. The shadow is drawn before the white circle background
            // and the clip, so the shadow stays visible around the circle.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .shadow(
                        elevation = 6.dp,
                        shape = CircleShape,
                        ambientColor = Color.Black.copy(0.2f),
                        spotColor = Color.Black.copy(0.2f)
                    )
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        onClick = { invokeBackClick(onBackClick) }
                    )
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.back),
                    contentDescription = "بازگشت",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
            }
            Text(
                "روش پرداخت",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                fontFamily = ykan
            )
        }

        // The top padding of 80dp clears the 60dp header aligned to the same top edge, leaving a
        // 20dp gap before the first card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp)
                .padding(horizontal = 16.dp)
        ) {

            Box(modifier = Modifier.padding(6.dp)) {
                // The subtitle and color follow the same priority: loading, then a non-blank
                // error, then a sufficient balance, else insufficient. For example, if loading is
                // done with no error and the balance is too low, it shows the insufficient message
                // with the required amount in red, and the card is disabled.
                PaymentMethodCard(
                    title = "پرداخت از کیف پول",
                    subtitle = when {
                        uiState.isLoading -> "در حال دریافت موجودی کیف پول..."
                        !uiState.walletErrorMessage.isNullOrBlank() ->
                            uiState.walletErrorMessage ?: "خطا در دریافت موجودی شما"
                        uiState.hasEnoughWalletBalance ->
                            "موجودی: ${uiState.walletBalance.toPersianPrice} تومان"
                        else ->
                            "موجودی ناکافی | مبلغ سفر: ${uiState.requiredAmount.toPersianPrice} تومان"
                    },
                    amountColor = when {
                        uiState.isLoading -> Color.Gray
                        !uiState.walletErrorMessage.isNullOrBlank() -> cynevexRed
                        uiState.hasEnoughWalletBalance -> Color.Green
                        else -> cynevexRed
                    },
                    selected = uiState.selectedMethod == PaymentMethod.WALLET,
                    onClick = { selectWallet(model) },
                    iconRes = R.drawable.pay,
                    enabled =
                        uiState.hasEnoughWalletBalance &&
                                !uiState.isLoading &&
                                uiState.walletErrorMessage.isNullOrBlank(),
                    showWarning =
                        !uiState.isLoading && !uiState.walletErrorMessage.isNullOrBlank(),
                    onWarningClick = { loadPaymentProfile(model, requiredAmount) }
                )
            }

            Spacer(Modifier.height(12.dp))

            Box(modifier = Modifier.padding(6.dp)) {
                // The online card uses the default enabled=true and showWarning=false, so it is
                // always selectable and never shows a retry button.
                PaymentMethodCard(
                    title = "پرداخت آنلاین",
                    subtitle = "با درگاه بانکی امن",
                    amountColor = Color.Gray,
                    selected = uiState.selectedMethod == PaymentMethod.ONLINE,
                    onClick = { selectOnline(model) },
                    iconRes = R.drawable.star
                )
            }

            // The weighted spacer takes leftover height and pushes the pay button to the bottom.
            Spacer(Modifier.weight(1f))

            // This button does not read selectedMethod. Every tap only shows the unavailable
            // toast.
            Button(

                onClick = { showUnavailableToast(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = true,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Gray,
                    disabledContainerColor = Color.Gray.copy(0.3f)
                )
            ) {
                Text("پرداخت", fontFamily = ykan)
            }

            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Navigates to the online payment status screen only when both pending values are non-blank.
 * Otherwise it returns without touching any state, so the resume flag stays set for the next
 * resume.
 */
private fun handleResumeEvent(
    navController: NavController,
    pendingPaymentId: String?,
    pendingChargeRouteUrl: String?,
    shouldOpenChargeFlowOnResumeFn: () -> Unit,
    onPendingPaymentIdReset: () -> Unit,
    onPendingChargeRouteUrlReset: () -> Unit
) {
    if (!pendingPaymentId.isNullOrBlank() && !pendingChargeRouteUrl.isNullOrBlank()) {
        val paymentIdValue = pendingPaymentId ?: ""
        val chargeRouteUrlValue = pendingChargeRouteUrl ?: ""

        // The values were already copied into locals, so clearing the flag and both pending values
        // first still navigates with them. It also stops a later resume from navigating again.
        shouldOpenChargeFlowOnResumeFn()

        onPendingPaymentIdReset()
        onPendingChargeRouteUrlReset()

        // The current route is read before navigating so popUpTo removes this screen from the back
        // stack, which means Back will not return here. A null route skips the pop.
        val currentRoute = navController.currentBackStackEntry?.destination?.route

        navController.navigate(
            PaymentStatusRoute.online(
                paymentIdValue,
                chargeRouteUrlValue
            )
        ) {
            currentRoute?.let {
                popUpTo(it) { inclusive = true }
            }
            // launchSingleTop prevents stacking a second copy if the status destination is already
            // on top.
            launchSingleTop = true
        }
    }
}

/**
 * Single-call wrappers keep the composable lambdas short. Each one forwards directly to the view
 * model, a callback or a Toast.
 */
private fun selectWallet(model: PaymentMethodsViewModel) { model.selectMethod(PaymentMethod.WALLET) }

private fun selectOnline(model: PaymentMethodsViewModel) { model.selectMethod(PaymentMethod.ONLINE) }

/**
 * Used by both the initial LaunchedEffect load and the wallet card's retry button.
 */
private fun loadPaymentProfile(model: PaymentMethodsViewModel,requiredAmount: Long) { model.loadProfile(requiredAmount) }

/**
 * Uses the context passed down from PaymentMethodsScreen and shows a short-duration toast.
 */
private fun showUnavailableToast(context: Context) { Toast.makeText(context, "پرداخت به زودی فعال می\u200cشود", Toast.LENGTH_SHORT).show() }

private fun invokeBackClick(onBackClick: () -> Unit) { onBackClick() }

private fun invokeCardClick(onClick: () -> Unit) { onClick() }
