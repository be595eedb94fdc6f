/*
 * Shows the outcome of a travel payment on one screen. PaymentStatusScreen collects the view
 * model's state, starts verification through a keyed effect, and maps each PaymentStatus to a
 * title, colour, message and icon. PaymentStatusContent draws these right to left and, from the
 * same state, adds a spinner while verifying. For a successful wallet payment it also adds the
 * balance, a spinner while the balance loads, or an error with a retry that calls
 * retryLoadWalletBalance. The back button appears in every status and only invokes onBack.
 */
package com.cynevex.app.presentation.ui.paymentstatus

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan

/**
 * Result of a travel payment. The payment is verified once per method, transaction and authority;
 * a confirmed wallet payment also shows the balance read after it.
 */
@Composable
fun PaymentStatusScreen(
    method: PaymentStatusMethod,
    transactionId: String,
    authority: String?,
    onBack: () -> Unit,
    viewModel: PaymentStatusViewModel = hiltViewModel()
) {
    // The State object itself, not only its value, is passed down so PaymentStatusContent reads
    // the newest value when it recomposes; the value is also read here to pick the branch.
    val uiState = viewModel.uiState.collectAsState()

    // With these keys, verifyPayment runs on first composition and again only when one of the
    // three changes; recompositions caused by new uiState values do not restart it, but leaving
    // and re-entering composition does.
    LaunchedEffect(method, transactionId, authority) {
        viewModel.verifyPayment(method, transactionId, authority)
    }

    val state = uiState.value
    // The branches differ only in title, title colour, message and icon: SUCCESS shows
    // successMessage, FAILED shows message, and orEmpty turns a null text in either into an empty
    // one.
    when (state.status) {
        PaymentStatus.SUCCESS -> PaymentStatusContent(
            "پرداخت موفق",
            CynevexGreen,
            state.successMessage.orEmpty(),
            viewModel,
            R.drawable.payment_success,
            uiState,
            onBack
        )

        PaymentStatus.FAILED -> PaymentStatusContent(
            "پرداخت ناموفق",
            CynevexRed,
            state.message.orEmpty(),
            viewModel,
            R.drawable.payment_failed,
            uiState,
            onBack
        )

        // The empty message makes the content skip the message text, so while verifying only the
        // icon, title and spinner appear.
        PaymentStatus.VERIFYING -> PaymentStatusContent(
            "در حال بررسی پرداخت",
            Color.Gray,
            "",
            viewModel,
            R.drawable.payment_pending,
            uiState,
            onBack
        )
    }
}

/**
 * Draws one status screen. Title, colour, message and icon come from the caller, while the spinner
 * and the wallet balance section are decided from uiState read here, so both follow the same state
 * value within one composition.
 */
@Composable
private fun PaymentStatusContent(
    title: String,
    titleColor: Color,
    message: String,
    viewModel: PaymentStatusViewModel,
    @DrawableRes iconRes: Int,
    uiState: State<PaymentStatusUiState>,
    onBack: () -> Unit
) {
    val state = uiState.value

    // Forces right-to-left layout whatever the device locale, so in the balance error row the text
    // sits on the right and the retry button to its left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CynevexBackground)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.size(120.dp)
            )
            Spacer(Modifier.height(24.dp))
            Text(
                title,
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
            // A blank message, such as the empty string passed while verifying, skips both the
            // spacer and the text, leaving no gap under the title.
            if (message.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    message,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Center
                )
            }

            if (state.status == PaymentStatus.VERIFYING) {
                Spacer(Modifier.height(16.dp))
                CircularProgressIndicator(color = CynevexPink)
            }

            // Only a confirmed wallet payment reloads the balance.
            if (state.method == PaymentStatusMethod.WALLET && state.status == PaymentStatus.SUCCESS) {
                Spacer(Modifier.height(16.dp))
                val balanceError = state.errorMessage
                val balance = state.walletBalance
                // The order sets priority: isLoading hides any error or balance, and an error
                // hides a balance. For example, isLoading true with errorMessage set shows only
                // the small spinner; with no loading, no error and no balance, only the 16 dp
                // spacer remains.
                when {
                    state.isLoading -> CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = CynevexPink,
                        strokeWidth = 2.dp
                    )

                    balanceError != null -> Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(balanceError, color = CynevexRed, fontSize = 14.sp, fontFamily = Ykan)
                        // The retry only asks the view model to load the balance again; the
                        // spinner, error or balance that follows comes back through uiState.
                        IconButton(onClick = { viewModel.retryLoadWalletBalance() }) {
                            Icon(
                                Icons.Filled.Refresh,
                                "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f",
                                Modifier.size(22.dp),
                                tint = CynevexRed
                            )
                        }
                    }

                    // Shown only when a balance exists and neither a load nor an error is pending,
                    // formatted with toPersianPrice.
                    balance != null -> Text(
                        "موجودی: ${balance.toPersianPrice} تومان",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = Ykan
                    )
                }
            }

            Spacer(Modifier.height(32.dp))
            // Present in every status, including while verifying, and calls onBack directly
            // without touching the view model.
            Button(
                onClick = onBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = CynevexPink)
            ) {
                Text("بازگشت", fontFamily = Ykan)
            }
        }
    }
}
