/*
 * Shows a four-box one-time-code entry screen that verifies the code against the phone number,
 * offers a timed resend, and routes the user onward from the result. The composable collects the
 * send and verify states from the shared view model, and keyed effects react to each state change
 * by showing a toast, resetting the state and navigating. The four boxes share one list of digit
 * strings and one focus requester each. A full list triggers verification automatically. The
 * platform SMS user-consent flow can fill that list from a received message through a broadcast
 * receiver and an activity-result launcher. The helper functions at the end convert ASCII digits
 * to Persian numerals and format the countdown.
 */
package com.cynevex.app.presentation.ui.sendcode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.login.LoginViewModel
import com.cynevex.app.presentation.ui.login.SendOtpState
import com.cynevex.app.presentation.ui.login.VerifyOtpState
import com.cynevex.app.presentation.ui.pending.ProfileStatus
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexBlue
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan
import java.util.regex.Pattern
import kotlinx.coroutines.delay

@Composable
fun SendCodeScreen(
    phoneNumber: String,
    onEditPhone: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToPending: () -> Unit,
    onNavigateToMap: () -> Unit,
    /** Called when the user already has an active travel; receives that travel's status. */
    onNavigateToPendingStatus: (TravelStatus) -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val sendOtpState by viewModel.sendOtpState.collectAsState()
    val verifyOtpState by viewModel.verifyOtpState.collectAsState()
    val context = LocalContext.current
    // One string per box, each either empty or a single digit stored in Persian numerals; a new
    // list is assigned on every edit so that the effect keyed on it restarts.
    var otp by remember { mutableStateOf(List(4) { "" }) }
    // Remembered so each box keeps the same requester across recompositions; index i moves focus
    // to i+1 on input and to i-1 on backspace.
    val focusRequesters = remember { List(4) { FocusRequester() } }
    // True only when every box holds exactly one character; it gates the confirm button unless a
    // travel-check error is showing.
    val isComplete = otp.all { it.length == 1 }
    val focusManager = LocalFocusManager.current
    var isResendEnabled by remember { mutableStateOf(false) }
    // Countdown in seconds before resend is allowed; formatTimer turns 120 into "2:00".
    var timerSeconds by remember { mutableIntStateOf(120) }

    // Receives the SMS picked by the user in the consent dialog and fills in the code
    val smsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The regex finds the first run of four ASCII digits anywhere in the message; a null
            // message becomes an empty string and simply finds nothing.
            val data = result.data
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val matcher = Pattern.compile("(\\d{4})").matcher(message.orEmpty())
            if (matcher.find()) {
                val code = matcher.group(0)
                if (code != null && code.length == 4) {
                    // For example, "1234" becomes four single-character Persian-digit strings.
                    // Assigning otp restarts the effect keyed on it, which then submits the code
                    // for verification.
                    otp = convertToPersianNumber(code).map { it.toString() }
                    // Clearing focus dismisses the keyboard once the code has been filled in
                    // automatically.
                    focusManager.clearFocus()
                }
            }
        }
    }

    // Keyed on both values, so each decrement relaunches the effect for the next one-second tick.
    // For example, 120 counts down to 0 over two minutes, and on reaching 0 the next run enables
    // resend. While resend is enabled, no tick runs and the timer stays where it is.
    LaunchedEffect(timerSeconds, isResendEnabled) {
        if (!isResendEnabled && timerSeconds > 0) {
            delay(1000)
            timerSeconds--
        } else if (timerSeconds == 0) {
            isResendEnabled = true
        }
    }

    // Both branches reset the state first, so the same result is not handled twice when the effect
    // is relaunched.
    LaunchedEffect(sendOtpState) {
        when (val state = sendOtpState) {
            is SendOtpState.Success -> {
                Toast.makeText(context, "کد تایید مجدداً ارسال شد", Toast.LENGTH_SHORT).show()
                viewModel.resetState()
                // A successful resend disables the link again and restarts the two-minute
                // countdown, which reruns the timer effect.
                isResendEnabled = false
                timerSeconds = 120
            }
            is SendOtpState.Error -> {
                Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                viewModel.resetState()
                // On error, resend is re-enabled immediately, even if the countdown had time left.
                isResendEnabled = true
            }
            else -> {}
        }
    }

    LaunchedEffect(verifyOtpState) {
        when (val state = verifyOtpState) {
            is VerifyOtpState.Success -> {
                Toast.makeText(context, "شما با موفقیت وارد شدید", Toast.LENGTH_LONG).show()
                // Values are copied out of the state before resetState, so the branch below still
                // sees them.
                val profileStatus = state.status
                val hasActiveTravel = state.hasPendingTravel
                val initialTravelStatus = state.travelStatus
                viewModel.resetState()
                // Order matters: an active travel wins over any profile status. A null travel
                // status falls back to PENDING. ACCEPTED goes to the map, INCOMPLETE to
                // registration, and any other status to the pending screen.
                when {
                    hasActiveTravel -> onNavigateToPendingStatus(initialTravelStatus ?: TravelStatus.PENDING)
                    profileStatus == ProfileStatus.ACCEPTED -> onNavigateToMap()
                    profileStatus == ProfileStatus.INCOMPLETE -> onNavigateToRegister()
                    else -> onNavigateToPending()
                }
            }
            is VerifyOtpState.Error -> {
                Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                viewModel.resetState()
            }
            else -> {}
        }
    }

    // Auto-submits as soon as all four boxes are filled, whether by typing or by the SMS launcher.
    // The Loading check avoids a second request while one is in flight.
    LaunchedEffect(otp) {
        val fullOtp = otp.joinToString("")
        if (fullOtp.length == 4 && verifyOtpState !is VerifyOtpState.Loading) {
            viewModel.verifyOtp(phoneNumber, fullOtp)
        }
    }

    DisposableEffect(context) {
        val client = SmsRetriever.getClient(context)
        // A null sender asks the consent API to accept a one-time-code message from any sender.
        client.startSmsUserConsent(null)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    // Only a SUCCESS status carries the consent intent. Other statuses are
                    // ignored, so no dialog appears and the user types the code by hand.
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

                    if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                        val consentIntent =
                            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        if (consentIntent != null) {
                            try {
                                // Opens the system consent dialog; the selected message arrives in
                                // smsLauncher's result callback.
                                smsLauncher.launch(consentIntent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // The receiver is registered with the SMS Retriever send permission, so only broadcasters
        // holding that permission can deliver to it.
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From TIRAMISU on, the exported flag is passed explicitly; older versions use the
        // overload with flags set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, 0)
        }

        // Unregistering on dispose, or when context changes, pairs each registration with exactly
        // one removal.
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .padding(14.dp)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logoapp),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "محمل",
                color = CynevexPink,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
        }

        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "کدی که به شماره ${phoneNumber.toPersianDigit()} ارسال شده است را وارد کنید",
                modifier = Modifier.fillMaxWidth(),
                color = CynevexBlack,
                fontSize = 16.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "ویرایش شماره",
                color = CynevexBlue,
                fontSize = 14.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEditPhone() }
            )

            Spacer(modifier = Modifier.height(28.dp))

            // Digits are entered left to right regardless of the app's layout direction
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Each box gets its index-specific callbacks; writes replace a single element
                    // in a copied list, so the other boxes keep their values.
                    otp.forEachIndexed { index, digit ->
                        OTPInput(
                            value = digit,
                            onValueChange = { newChar ->
                                otp = otp.toMutableList().also { list ->
                                    list[index] = newChar
                                }
                                if (newChar.isNotEmpty() && index < focusRequesters.lastIndex) {
                                    focusRequesters[index + 1].requestFocus()
                                }
                            },
                            focusRequester = focusRequesters[index],
                            onBackspace = {
                                if (digit.isEmpty() && index > 0) {
                                    focusRequesters[index - 1].requestFocus()
                                }
                            },
                            onClear = {
                                otp = otp.toMutableList().also { list -> list[index] = "" }
                            }
                        )
                        // Spacers go only between boxes, giving three gaps for four boxes.
                        if (index != otp.lastIndex) {
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While a resend request is loading, a spinner replaces the resend link.
                if (sendOtpState is SendOtpState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = CynevexBlue,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = if (isResendEnabled)
                            "ارسال دوباره کد"
                        else
                            "ارسال دوباره کد (${formatTimer(timerSeconds).toPersianDigit()})",
                        color = if (isResendEnabled) CynevexBlue else CynevexBlack.copy(alpha = 0.5f),
                        fontSize = 14.sp,
                        fontFamily = Ykan,
                        modifier = Modifier.clickable(enabled = isResendEnabled) {
                            viewModel.sendOtp(phoneNumber)
                        }
                    )
                }
            }
        }

        // Non-null only while verification ended in a travel-check error; the message and button
        // below switch to a retry mode based on it.
        val consumedTravelError = (verifyOtpState as? VerifyOtpState.TravelCheckError)

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp)
        ) {
            if (consumedTravelError != null) {
                Text(
                    text = consumedTravelError.message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    color = CynevexPink,
                    fontSize = 14.sp,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Center
                )
            }

            // The button is disabled while verifying. Otherwise it is enabled when all boxes are
            // filled, or when a travel-check error allows a retry even with incomplete boxes.
            AppButton(
                text = when {
                    verifyOtpState is VerifyOtpState.Loading -> "در حال بررسی..."
                    consumedTravelError != null -> "تلاش مجدد"
                    else -> "تأیید کد"
                },
                onClick = {
                    val fullOtp = otp.joinToString("")
                    if (consumedTravelError != null) {
                        // Retry sends the same phone and current code to retryTravelCheck rather
                        // than verifying again.
                        viewModel.retryTravelCheck(phoneNumber, fullOtp)
                    } else {
                        viewModel.verifyOtp(phoneNumber, fullOtp)
                    }
                },
                modifier = Modifier.padding(bottom = 16.dp),
                enabled = verifyOtpState !is VerifyOtpState.Loading &&
                    (consumedTravelError != null || isComplete)
            )
        }
    }
}

/**
 * Renders one code box that holds at most one digit. Backspace is handled by the box's key
 * handler: in an empty box it calls onBackspace so the caller can move focus back, and in a filled
 * box it calls onClear. Both delete-key down and up events are consumed, so the field never
 * applies its own deletion for that key.
 */
@Composable
fun OTPInput(
    value: String,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onBackspace: () -> Unit,
    onClear: () -> Unit
) {
    TextField(
        value = value,
        onValueChange = { newValue ->
            // Accept at most one digit, stored in Persian numerals
            if (newValue.length <= 1) {
                // An empty value passes the check below, because all() on an empty string is true,
                // so clearing a box still reaches onValueChange. Digits from other scripts also
                // pass, because isDigit accepts any Unicode decimal digit.
                val converted = convertToPersianNumber(newValue)
                if (converted.all { it.isDigit() || isPersianDigit(it) }) {
                    onValueChange(converted)
                }
            }
        },
        modifier = Modifier
            .size(60.dp)
            .focusRequester(focusRequester)
            .onKeyEvent { event ->
                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        // Only ACTION_DOWN triggers the callbacks, so a single key press acts once
                        // and not twice.
                        if (value.isEmpty()) onBackspace() else onClear()
                    }
                    true
                } else false
            },
        textStyle = TextStyle(
            fontFamily = Ykan,
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(16),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = CynevexPink,
            unfocusedIndicatorColor = CynevexPink.copy(alpha = 0.5f),
            cursorColor = CynevexPink
        )
    )
}

/**
 * Maps each ASCII digit to the Persian digit at the same index and leaves every other character
 * unchanged; for example, "a2045" becomes "a۲۰۴۵".
 */
fun convertToPersianNumber(input: String): String {
    val englishDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    val persianDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    return input.map { char ->
        val index = englishDigits.indexOf(char)
        if (index != -1) persianDigits[index] else char
    }.joinToString("")
}

fun isPersianDigit(char: Char): Boolean {
    // Covers the ten Extended Arabic-Indic digits U+06F0 through U+06F9, the same characters
    // convertToPersianNumber produces.
    return char in '۰'..'۹'
}

/**
 * Splits seconds into minutes and zero-padded seconds; 75 gives "1:15" and 0 gives "0:00".
 */
fun formatTimer(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format("%d:%02d", minutes, remainingSeconds)
}
