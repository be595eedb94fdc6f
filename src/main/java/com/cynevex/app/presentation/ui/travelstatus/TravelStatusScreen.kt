/*
 * Draws the passenger's active-trip screen: a map with origin, destination and driver markers,
 * status banners, and a bottom card whose kind follows the travel status and payment flag.
 * TravelStatusScreen collects every value from TravelStatusViewModel flows and sends user actions
 * back to it: polling, discount, cancel, SOS, arrival and payment. The cards share smaller parts:
 * the licence plate, the car name marquee, the fare text and the SOS button. Polling starts on
 * each resume and is stopped before the screen leaves for home, payment or end of travel. Private
 * helpers turn image paths into URLs, pick a driver display name and fit the map camera around up
 * to three points.
 */
package com.cynevex.app.presentation.ui.travelstatus

import com.cynevex.app.R
import com.cynevex.app.ui.theme.cynevexGreen
import com.cynevex.app.ui.theme.cynevexRed
import com.cynevex.app.ui.theme.ykan
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.home.HomeFont
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import com.cynevex.app.ui.theme.Cynevex_DriverTheme
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Divider as TNDivider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.google.android.gms.location.LocationServices
import com.cynevex.app.presentation.component.addLabeledMarkerToMap
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.service.SosLocationService
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexGreenfill
import org.neshan.mapsdk.MapView
import org.neshan.mapsdk.model.Marker
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.google.gson.Gson
import com.cynevex.app.data.remote.dto.travel.ActiveTravelData
import com.cynevex.app.presentation.navigation.Chat
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelData
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.border
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import com.cynevex.app.BuildConfig
import org.neshan.common.model.LatLng
import kotlin.math.max

// Colors and font shared by the texts below
private val _RED = cynevexRed
private val _GREEN = cynevexGreen
private val _SURFACE = Color.White
private val _MUTED = Color.Black
private val _PRIMARY = Color.Gray
private val _FRNT = ykan

// Font and line sizes
private val _T14 = 14.sp
private val _T13 = 13.sp
private val _T16 = 16.sp
private val _T17 = 17.sp
private val _T22 = 22.sp
private val _T24 = 24.sp

// Text alignments
private val _W3 = TextAlign.Center
private val _W5 = TextAlign.Start

/**
 * These three composables emit nothing, so calling one composes no UI.
 */
@Composable private fun blankScreen()              { }
@Composable private fun blankContent()             { }
@Composable private fun blankSlot()                { }
/**
 * Phone drawable at 22dp, tinted with the shared gray _PRIMARY, with a content description so
 * screen readers can announce it.
 */
@Composable private fun callIcon()                 {
    Icon(painterResource(R.drawable.phone), "تماس", Modifier.size(22.dp), tint = _PRIMARY)
}
/**
 * RowScope receivers let these labels be dropped straight into a Button or Row content lambda,
 * which is a RowScope. The two cancel labels draw identical text.
 */
@Composable private fun RowScope.dismissOutlinedButton()    {
    Text("انصراف", fontSize = _T14, fontFamily = _FRNT)
}
@Composable private fun RowScope.cancelConfirmText() {
    Text("انصراف", fontSize = _T14, fontFamily = _FRNT)
}
@Composable private fun RowScope.arrivedButtonText() {
    Text("به مقصد رسیدم", color = _SURFACE, fontSize = _T16, fontWeight = FontWeight.Bold, fontFamily = _FRNT)
}
@Composable private fun RowScope.payButtonText() {
    Text("پرداخت", color = _SURFACE, fontSize = _T16, fontWeight = FontWeight.Bold, fontFamily = _FRNT)
}
/**
 * Full-width, centred, bold 17sp titles. This one uses Color.Red directly; the next two use the
 * theme red held in _RED.
 */
@Composable private fun cancelTripContent() {
    Text("لغو سفر", Modifier.fillMaxWidth(), Color.Red, fontSize = _T17, fontWeight = FontWeight.Bold, fontFamily = _FRNT, textAlign = _W3)
}
@Composable private fun tripCancelledText() {
    Text("سفر شما توسط رهنورد لغو شد", Modifier.fillMaxWidth(), _RED, fontSize = _T17, fontWeight = FontWeight.Bold, fontFamily = _FRNT, textAlign = _W3)
}
@Composable private fun emergencyRequestTitle() {
    Text("🆘 درخواست اضطراری", Modifier.fillMaxWidth(), _RED, fontSize = _T17, fontWeight = FontWeight.Bold, fontFamily = _FRNT, textAlign = _W3)
}

@Composable private fun autoTripInfoText() {
    Text(
        "با توجه به لغو شدن سفر شما توسط رهنورد، به‌طور خودکار سفری برای شما ساخته می‌شود.",
        Modifier.fillMaxWidth(), _MUTED, fontSize = _T14, fontFamily = _FRNT, textAlign = _W3, lineHeight = _T24
    )
}

@Composable private fun idleContent() {
    Text(
        "آیا مطمئنید که می‌خواهید سفر خود را لغو کنید؟",
        Modifier.fillMaxWidth(), _MUTED, fontSize = _T14, fontFamily = _FRNT, textAlign = _W3
    )
}

@Composable private fun emergencyRequestQuestionText() {
    Text(
        "آیا مطمئنید که می‌خواهید درخواست کمک اضطراری ارسال کنید؟ موقعیت مکانی شما برای پشتیبانی ارسال خواهد شد.",
        Modifier.fillMaxWidth(), _MUTED, fontSize = _T14, fontFamily = _FRNT, textAlign = _W3, lineHeight = _T22
    )
}

@Composable private fun messageToServiceText() {
    Text("پیام به رهنورد", Modifier.padding(8.dp, 8.dp), _PRIMARY, fontSize = _T13, fontWeight = FontWeight.Bold, fontFamily = _FRNT)
}

/**
 * Draws the same string that DiscountCodeBox uses as its text field placeholder, left-aligned with
 * a 22sp line height.
 */
@Composable private fun emergencyRequestLabel() {
    Text("کد تخفیف", color = _PRIMARY, fontSize = _T13, fontFamily = _FRNT, textAlign = _W5, lineHeight = _T22)
}

// Disabled button shown while moving to the waiting screen
@Composable private fun confirmButton() {
    // remember keeps one no-op lambda across recompositions. The button is disabled anyway, so the
    // lambda never runs.
    val cb = remember { {} }
    // Because enabled is false, only the disabled colour slots apply. They are set to green and
    // white, so the button looks active while nothing can be tapped.
    Button(cb, Modifier.fillMaxWidth().height(50.dp), false, RoundedCornerShape(22.dp), ButtonDefaults.buttonColors(disabledContainerColor = _GREEN, disabledContentColor = _SURFACE)) {
        transferWaitingContent()
    }
}

/**
 * A RowScope extension so it can sit in the Button content above: a 20dp spinner, an 8dp gap, then
 * the waiting label.
 */
@Composable private fun RowScope.transferWaitingContent() {
    val k = Modifier
    val modifier = k.size(20.dp)
    CircularProgressIndicator(modifier, _SURFACE, 2.dp)
    Spacer(k.width(8.dp))
    Text("در حال انتقال به صفحه انتظار", color = _SURFACE, fontSize = _T14, fontWeight = FontWeight.Bold, fontFamily = _FRNT)
}


/**
 * Alert with a fixed title and confirm label and a caller-supplied body. Tapping outside the
 * dialog, pressing back and the dismiss button all call onDismiss.
 */
@Composable
fun WarningDialog(
    body: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "خواهم رسید")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "انصراف")
            }
        },
        title = {
            Text(text = "تذکر", fontFamily = Ykan)
        },
        text = {
            Text(
                text = body,
                textAlign = TextAlign.Center
            )
        }
    )
}


/**
 * One-line car label that scrolls horizontally through basicMarquee, for at most 20 passes, when
 * the text is wider than the box.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CarNameColorMarqueeText(
    carName: String,
    carColor: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // trim removes the joining space when either part is empty. For example, carName "Pride"
        // with an empty colour gives "Pride", not "Pride ". The result then goes through
        // toPersianDigit.
        Text(
            text = "$carName $carColor".trim().toPersianDigit(),
            modifier = Modifier.fillMaxWidth().basicMarquee(iterations = 20),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            maxLines = 1
        )
    }
}

/**
 * Modal search dialog that back presses and outside taps cannot close, and whose onDismissRequest
 * is empty. The only control is the cancel button, wired to onCancelTrip.
 */
@Composable
fun WaitingForDriverDialog(
    onRequestNewDriver: () -> Unit,
    onCancelTrip: () -> Unit,
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().background(
                    color = MaterialTheme.colorScheme.surface
                ).padding(horizontal = 20.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    Text(
                        text = "جستجو...",
                        fontFamily = HomeFont,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End
                    )
                }

                Text(
                    modifier = Modifier.padding(end = 12.dp)
                        .background(MaterialTheme.colorScheme.surface),
                    text = "ذاتفاده از تمام راهکارها برای جذب و تعیین راننده مناسب",
                    fontFamily = HomeFont,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.End
                )

                // The 44dp top padding pushes the cancel button away from the two texts above it
                // inside the 14dp-spaced column.
                Button(
                    onClick = onCancelTrip,
                    modifier = Modifier.fillMaxWidth().padding(top = 44.dp),
                    shape = RoundedCornerShape(22.dp),
                ) {
                    Text(text = "لغو سفر", fontFamily = Ykan, fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * Text field plus one action button for a discount code. The caller owns all state; this
 * composable only reads the flags and reports edits and taps through onCodeChange and onApply.
 */
@Composable
private fun DiscountCodeBox(
    code: String,
    onCodeChange: (String) -> Unit,
    onApply: () -> Unit,
    isLoading: Boolean,
    isApplied: Boolean,
    isDeleteMode: Boolean,
    applyError: String?,
    applyAmount: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(color = CynevexPink.copy(alpha = 0.3f), shape = RoundedCornerShape(16.dp))
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Latin input is aligned left, anything else right
            val hasLatinLetter = code.any { it in 'A'..'Z' || it in 'a'..'z' }
            // Editing is locked while a request runs or once a code is applied, so the applied
            // code cannot change under the server's result. The alignment uses hasLatinLetter:
            // "OFF20" aligns left, while all-digit input such as "1234" aligns right.
            TextField(
                value = code,
                onValueChange = onCodeChange,
                modifier = Modifier.weight(1f).heightIn(min = 56.dp),
                enabled = !isLoading && !isApplied,
                textStyle = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontFamily = Ykan,
                    textAlign = if (hasLatinLetter) TextAlign.Left else TextAlign.Right,
                    lineHeight = 22.sp
                ),
                placeholder = {
                    Text(text = "کد تخفیف", fontFamily = Ykan, fontSize = 13.sp)
                },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    cursorColor = CynevexPink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            Spacer(modifier = Modifier.width(5.dp))

            // Enabled when there is a code to send or an applied code to act on, and never while
            // loading. For example, a blank code with nothing applied leaves the button disabled.
            Button(
                onClick = onApply,
                modifier = Modifier.height(56.dp).widthIn(min = 82.dp),
                enabled = (!code.isBlank() || isApplied) && !isLoading,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    disabledContainerColor = Color.White,
                    disabledContentColor = Color.Gray
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 2.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                contentPadding = PaddingValues(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 10.dp)
            ) {
                // The first matching branch wins, in this order: loading spinner, then the refresh
                // icon in delete mode, then the remove label when applied, then the apply label.
                // So a load in progress hides every other state.
                when {
                    isLoading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = CynevexPink,
                            strokeWidth = 2.dp
                        )
                    }

                    isDeleteMode -> {
                        Icon(
                            painter = rememberVectorPainter(Icons.Default.Refresh),
                            contentDescription = "Retry",
                            modifier = Modifier.size(18.dp),
                            tint = Color.Black
                        )
                    }

                    isApplied -> {
                        Text(
                            text = "حذف",
                            color = CynevexRed,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                    else -> {
                        Text(
                            text = "اعمال",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                }
            }
        }
        // The message is drawn only when it is non-null and non-blank. The same text slot carries
        // success and failure: applyAmount true colours it green, otherwise red.
        if (applyError?.isNotBlank() == true) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = applyError,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = if (applyAmount) CynevexGreen else CynevexRed,
                fontSize = 12.sp,
                fontFamily = Ykan,
                lineHeight = 18.sp
            )
        }
    }
}

/**
 * Its confirm button and onDismissRequest do nothing, and back and outside taps are disabled. The
 * dialog therefore stays up for as long as the caller keeps composing it; TravelStatusScreen does
 * so while isDriverCancelledTravel is true.
 */
@Composable
fun DriverCancelledTravelDialog() {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = {}) {
                Text(text = "متوجه شدم", fontFamily = Ykan)
            }
        },
        icon = {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        },
        title = {
            Text(text = "لغو سفر", fontFamily = Ykan)
        },
        text = {
            Text(text = "راننده سفر را لغو کرد", fontFamily = Ykan)
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}


// --- Payment Card --------------------------------------------------------------

@Composable
fun PaymentCard(
    driverName: String,
    driverFamily: String,
    profileImageUrl: String?,
    carName: String,
    carColor: String,
    licensePlate: Triple<String?, String?, String?>,
    cityCode: String,
    fare: String,
    fareUnit: String? = null,
    discountCode: String,
    onDiscountCodeChange: (String) -> Unit,
    onApplyDiscountClick: () -> Unit,
    isDiscountEnabled: Boolean = false,
    isDiscountApplyEnabled: Boolean = false,
    isDiscountLoading: Boolean = false,
    discountMessage: String? = null,
    isDiscountApplied: Boolean = false,
    isPayEnabled: Boolean = true,
    onPayClick: () -> Unit,
    modifier: Modifier = Modifier,
    hideSos: Boolean = false,
    onSosClick: () -> Unit,
) {
    // Card shown while the trip is in progress and unpaid: driver row with optional SOS, car row
    // with plate, fare, discount box and pay button. All behaviour comes from the callbacks and
    // flags passed in; the card keeps no state of its own.
    Card(
        modifier = modifier.heightIn(min = 240.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {

        // ---------------- TOP SECTION ----------------
        Column(
            modifier = Modifier.padding(26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Profile image + SOS button
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Relative paths are resolved against the API base URL
                val normalizedProfileImageUrl = profileImageUrl
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { url ->
                        if (
                            url.startsWith("content://") ||
                            url.startsWith("http://") ||
                            url.startsWith("https")
                        ) {
                            url
                        } else {
                            "${AppConstants.CYNEVEX_API_URL.trimEnd('/')}/${url.trimStart('/')}"
                        }
                    }

                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .shadow(elevation = 3.dp, shape = CircleShape)
                        .background(color = Color.White, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // With no usable URL the local logo is drawn directly. Otherwise AsyncImage
                    // loads the URL and shows the same logo as placeholder while loading and as
                    // fallback on error.
                    if (normalizedProfileImageUrl == null) {
                        Image(
                            painter = painterResource(R.drawable.logoapp),
                            contentDescription = "پروفایل محمل",
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )

                    } else {
                        AsyncImage(
                            model = normalizedProfileImageUrl,
                            contentDescription = "پروفایل محمل",
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape),
                            placeholder = painterResource(R.drawable.logoapp),
                            error = painterResource(R.drawable.logoapp),
                            contentScale = ContentScale.Crop
                        )

                    }
                }

                Spacer(Modifier.width(8.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The honorific prefix is fixed in the string. The marquee scrolls long names
                    // at 20dp per second, and softWrap false keeps them on one line.
                    Text(
                        text = "سرکار خانم $driverName $driverFamily",
                        modifier = Modifier.basicMarquee(velocity = 20.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = Ykan,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                // hideSos removes the SOS button entirely rather than disabling it. The button is
                // passed isLoading false, so it stays clickable and red.
                if (!hideSos) {
                    SosButton(
                        false,
                        onSosClick,
                        Modifier.widthIn(min = 86.dp)
                    )
                }
            }

            // Divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )

            // Car information section
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.car),
                    contentDescription = "Car",
                    modifier = Modifier.size(36.dp),
                    tint = Color.Cyan
                )

                Spacer(Modifier.width(8.dp))

                CarNameColorMarqueeText(
                    carName,
                    carColor,
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                )

                // The licensePlate triple is passed in order as the plate's three parts. Null
                // parts are shown empty by IranianPlateDisplay.
                IranianPlateDisplay(
                    licensePlate.first,
                    licensePlate.second,
                    licensePlate.third,
                    cityCode,
                    Modifier.width(170.dp),
                    R.drawable.iran_flag
                )
            }

            // Divider
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )

            // ---------------- BOTTOM SECTION (Price + Pay) ----------------
            TravelFareText(
                fare,
                fareUnit,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(14.dp))
            // Positional arguments map onto DiscountCodeBox in its own order: isDiscountEnabled
            // fills isLoading, isDiscountApplyEnabled fills isApplied, isDiscountLoading fills
            // isDeleteMode, discountMessage fills applyError and isDiscountApplied fills
            // applyAmount.
            DiscountCodeBox(
                discountCode,
                onDiscountCodeChange,
                onApplyDiscountClick,
                isDiscountEnabled,
                isDiscountApplyEnabled,
                isDiscountLoading,
                discountMessage,
                isDiscountApplied
            )

            Spacer(Modifier.height(16.dp))

            // isPayEnabled alone gates the button. When it is false the container turns light
            // gray.
            Button(
                onClick = onPayClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = isPayEnabled,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CynevexGreen,
                    disabledContainerColor = Color.LightGray
                )
            ) {
                Text(
                    text = "تسویه و پایان سفر"
                )
            }
        }
    }

}


/**
 * Entry screen for an active trip. It collects the view model's flows, drives the map markers and
 * camera through effects, picks a status banner, and chooses one bottom card from the status
 * string and the paid flag. Navigation leaves to home, payment methods, end of travel or chat.
 */
@Composable
fun TravelStatusScreen(
    navController: NavController,
    onHomeClick: () -> Unit
) {
    val context = LocalContext.current
    // hiltViewModel returns the view model held by the current navigation owner, so it survives
    // recompositions and configuration changes while this destination stays on the back stack.
    val viewModel: TravelStatusViewModel = hiltViewModel()

    // Each collectAsState turns a view model flow into Compose state, so any emission recomposes
    // the parts of this screen that read it.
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
    // SOS counts as active if the server flag on the travel is set or if the user sent one from
    // this screen. Either source alone is enough to start location sharing and hide the SOS
    // buttons.
    val isSosActive = travelData?.sosFlag == true || isSosSent

    val destinationPoints by viewModel.destinationPoints.collectAsState()

    // These values are kept across recompositions by remember but are not saved across
    // configuration changes, unlike isSosSent.
    var destinationMarkers by remember { mutableStateOf<List<Marker>>(emptyList()) }
    var currentLat by remember { mutableStateOf(0.0) }
    var currentLng by remember { mutableStateOf(0.0) }
    var cachedDriverImagePath by remember { mutableStateOf<String?>(null) }

    val data = travelData
    val status = travelStatus

    // Keeps the last non-blank driver image path. If a later poll returns a blank or missing path,
    // the avatar keeps showing the earlier photo instead of falling back to the logo.
    LaunchedEffect(data?.driver?.image?.path) {
        travelData?.driver?.image?.path?.takeIf { it.isNotBlank() }?.let {
            cachedDriverImagePath = it
        }
    }

    // Prefers the current non-blank path and falls back to the cached one, so the path is only
    // null before any non-blank path has been seen.
    val driverImagePath = data?.driver?.image?.path?.takeIf { it.isNotBlank() }
        ?: cachedDriverImagePath

    // imageUrl is either null, a full URL, or a path with a leading slash; each card then resolves
    // relative paths against its own base URL.
    val imageUrl = buildSafeImageUrl(driverImagePath)

    // Blocks back navigation while the driver-cancelled state is shown
    BackHandler(enabled = isDriverCancelledTravel) { }

    val fusedLocationClient = remember { LocationServices.getFusedLocationProviderClient(context) }

    // Re-runs whenever isSosActive flips. It tells the view model the new value, then starts
    // SosLocationService when true and stops it when false.
    LaunchedEffect(isSosActive) {
        viewModel.setSosActive(isSosActive)
        if (isSosActive) {
            SosLocationService.start(context)
        } else {
            SosLocationService.stop(context)
        }
    }

    // Keyed on Unit, so it runs once. On leaving composition it stops SosLocationService, which
    // means location sharing ends when the screen goes away even with SOS active.
    DisposableEffect(Unit) {
        onDispose {
            SosLocationService.stop(context)
        }
    }

    // Re-launched whenever the driver-cancelled flag changes. Each launch passes a new
    // mutableStateOf holding the flag's value at that moment.
    LaunchedEffect(isDriverCancelledTravel) {
        pendingStatusNavigationEffect(viewModel, navController, mutableStateOf(isDriverCancelledTravel))
    }

    // Both this effect and the next write currentLat/currentLng. Whichever key changed last wins,
    // so a driver location update overrides the origin.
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
    // Registers an observer on the host lifecycle that calls startPolling on every ON_RESUME,
    // including returning from payment or chat. onDispose removes it so the observer does not
    // outlive the screen. A new lifecycle owner re-registers it.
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

    // A missing travel or a null paid flag both count as unpaid.
    val isPaid = data?.paid == true

    val firstName = data?.driverSnapshot?.firstName.orEmpty()
    val lastName = data?.driverSnapshot?.lastName.orEmpty()
    // When the driver object or its flag is missing, the full name is shown.
    val showFullName = data?.driver?.showFullName ?: true
    val displayName = getDriverDisplayName(firstName, lastName, showFullName)

    // The cards always get a first and last name pair. With full names on they receive the
    // snapshot names. Otherwise displayName goes in the first slot and the last slot is empty, so
    // the card prints only the initials.
    val finalFirstName = if (showFullName) firstName else displayName
    val finalLastName = if (showFullName) lastName else ""

    // Polling stops only when the trip is completed, paid and no SOS is active. isSosActive is
    // read when the effect launches but is not a key, so it is only checked again when
    // travelStatus or isPaid changes.
    LaunchedEffect(travelStatus, isPaid) {
        if (travelStatus == "completed" && isPaid && !isSosActive) {
            viewModel.stopPolling()
        }
    }

    // One MapView is created per composition and reused by AndroidView's factory. Every marker
    // effect below adds to and removes from this same instance.
    val mapView = remember { MapView(context) }
    var addressText by remember { mutableStateOf("") }
    var showCancelDialog by remember { mutableStateOf(false) }
    var isMapReady by remember { mutableStateOf(false) }
    var originMarker by remember { mutableStateOf<Marker?>(null) }
    var destinationMarker by remember { mutableStateOf<Marker?>(null) }
    var driverMarker by remember { mutableStateOf<Marker?>(null) }

    // Re-runs when the origin or the destination list changes. It adds the origin marker once,
    // rebuilds all destination markers, then fits the camera to the origin, the last destination
    // and the current driver location.
    LaunchedEffect(originPoint, destinationPoints) {
        val point = originPoint
        // The null check on originMarker means a later change of origin point does not move or
        // replace the pin already placed.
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

        // Every old destination marker is removed before new ones are added, so markers never pile
        // up. A failure to remove one is ignored and does not stop the rebuild.
        destinationMarkers.forEach { marker ->
            try {
                mapView.removeMarker(marker)
            } catch (_: Exception) {
            }
        }
        destinationMarkers = emptyList()

        val newDestinationMarkers = mutableListOf<Marker>()
        // The label depends on the list size: a single destination gets the plain label, while
        // with several destinations index 0 is labelled 1, index 1 is labelled 2, and so on.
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

        // Only the last destination joins the bounds fit. With destinations A, B and C, the camera
        // frames the origin, C and the driver, and B may lie outside the view.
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

    // On each driver location update the previous driver marker is removed and a new unlabeled one
    // is placed. A null location just clears the marker.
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

        // This fit uses destinationPoint, not the last entry of destinationPoints as in the effect
        // above, together with the new driver point.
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

    // Maps the status string and the paid flag to the banner text and colour. Only five
    // combinations are listed; every other status, including completed but unpaid, gives an empty
    // title, and the banner below is skipped.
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

    // The confirm path calls activeSos, marks isSosSent locally and closes the dialog at once, so
    // the SOS becomes active on screen without waiting for the server response.
    if (showSosDialog) {
        SosConfirmDialog(
            isSendingSos,
            { showSosDialog = false },
            {
                viewModel.activeSos()
                isSosSent = true
                showSosDialog = false
            }
        )
    }

    val carSnapshot = data?.carSnapshot
    val carModel = carSnapshot?.carModel.orEmpty()
    val carColor = carSnapshot?.carColor.orEmpty()
    // Missing snapshot fields become empty strings, so the plate always gets three non-null parts.
    val carCodes = Triple(
        carSnapshot?.carCode1.orEmpty(),
        carSnapshot?.carCode2.orEmpty(),
        carSnapshot?.carCode3.orEmpty()
    )
    val carCode = carSnapshot?.carCode.orEmpty()

    // toPersianPrice is applied to a nullable price, so a missing travel still yields a printable
    // value.
    val price = data?.price.toPersianPrice

    // The discounted price is shown only when it is below the original price
    val originalPrice = data?.price ?: 0L
    // Example: price 120000 with an applied final price of 90000 shows the discounted value. A
    // final price of 0, or one of 120000 or more, gives null, and only the original fare is shown.
    val discountPrice = discountUiState.finalPrice
        ?.takeIf {
            discountUiState.isDiscountApplied && it.toLong() > 0L && originalPrice > 0L &&
                it.toLong() < originalPrice
        }
        ?.toPersianPrice

    // Stacked layers: the full-screen map at the bottom, the top bar and banners over it, then the
    // bottom card aligned to BottomCenter.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        // The factory returns the remembered mapView instead of building a view, so markers added
        // in the effects above are on the view that is shown.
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
                            // Polling is stopped before leaving, because the resume observer would
                            // otherwise keep the view model polling for a screen that is no longer
                            // visible.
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

            // Blank titles, as in the paid in-progress case, draw no banner and no spacer.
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

            // Drawn whenever isSosActive is true, whether the flag came from the server or from
            // this session.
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

        // The spinner card shows only until the first travel data arrives. Later loads with data
        // present keep the current card instead of flashing the spinner.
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

            // key discards the card's remembered state when travelStatus or isPaid changes, so
            // switching cards starts each one fresh.
            key(travelStatus, isPaid) {
                when {
                    // With no travel data after loading, nothing is drawn in the card slot.
                    data == null -> {
                    }

                    status == "inway" && !isPaid -> {
                        // Positional arguments fill PaymentCard in order: discountPrice goes to
                        // fareUnit, which PaymentCard shows as the discounted fare;
                        // isApplyingDiscount to isDiscountEnabled; isDiscountApplied to
                        // isDiscountApplyEnabled; hasConnectionError to isDiscountLoading;
                        // isDiscountMessageSuccess to isDiscountApplied; !isApplyingDiscount to
                        // isPayEnabled; isSosActive to hideSos.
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
                            { viewModel.applyDiscountCode() },
                            discountUiState.isApplyingDiscount,
                            discountUiState.isDiscountApplied,
                            discountUiState.hasConnectionError,
                            discountUiState.discountMessage,
                            discountUiState.isDiscountMessageSuccess,
                            !discountUiState.isApplyingDiscount,
                            {
                                // derivedStateOf wraps the current travel and discount values as
                                // State objects, so the helper reads them through .value when the
                                // pay button is tapped.
                                logPaymentAndNavigate(viewModel, navController, derivedStateOf { travelData }, derivedStateOf { discountUiState })
                            },
                            cardModifier,
                            isSosActive,
                            { if (!isSosActive) showSosDialog = true }
                        )
                    }

                    status == "inway" && isPaid -> {
                        // isSosActive fills hideSosButton, so the SOS button disappears once SOS
                        // is on. The tap handler also checks the flag before opening the dialog.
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
                        // discountPrice fills vehicleName, which ArrivedCard passes to
                        // TravelFareText as the discounted fare. isSosActive fills
                        // isArrivedClickEnabled, and ArrivedCard uses it only to decide whether to
                        // draw its SOS button.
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
                                // Positionally, finalFirstName, finalLastName, imageUrl and
                                // discountPrice fill confirmArrival's travelId, originTitle,
                                // destinationTitle and destinationAddress. Null image or discount
                                // values become empty strings first.
                                confirmArrival(viewModel, finalFirstName, finalLastName, imageUrl.orEmpty(), discountPrice.orEmpty(), navController, derivedStateOf { travelData })
                            },
                            cardModifier,
                            isSosActive,
                            { if (!isSosActive) showSosDialog = true }
                        )
                    }

                    else -> {
                        // Fallback card for every other state, such as accepted, waiting, or
                        // completed but unpaid. Chat receives displayName rather than the two name
                        // parts.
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
                            { driverPhoto -> openChat(navController, displayName, driverPhoto) },
                            {
                                // The phone number is read when the button is tapped. A missing or
                                // blank number does nothing; otherwise ACTION_DIAL opens the
                                // dialer with the number filled in, without placing the call.
                                val phone = travelData?.driverSnapshot?.mobile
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
                // The isCancelling check drops repeated confirms. The dialog closes and the screen
                // pops right after cancelTravel is called, without waiting for its result.
                if (!isCancelling) {
                    viewModel.cancelTravel()
                    showCancelDialog = false
                    navController.popBackStack()
                }
            }
        )
    }

    // Shown on top of everything else while the flag is true; the BackHandler above blocks back at
    // the same time.
    if (isDriverCancelledTravel) {
        DriverCancelledTravelDialog()
    }
}


/**
 * Returns a DisposableEffectResult whose dispose does nothing; neither argument is used.
 */
private fun ContextDisposeEffect(context: Context, disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
        }
    }
}

/**
 * Undoes the registration made by lifecycleDisposeEffect: it removes the observer first, then
 * calls its dispose, which stops polling.
 */
private fun LifecycleDisposeEffect(
    lifecycleOwner: LifecycleOwner,
    lifecycleObserver: TravelStatusLifecycleObserver,
): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            lifecycleObserver.dispose()
        }
    }
}

// Polls the travel status only while the screen is resumed.
private class TravelStatusLifecycleObserver constructor(private val viewModel: TravelStatusViewModel) : LifecycleEventObserver {
    /**
     * ON_RESUME starts polling and ON_PAUSE stops it; every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.startPolling()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            viewModel.stopPolling()
        }
    }

    /**
     * Stops polling on teardown, so polling does not go on after the observer is removed, whatever
     * the last lifecycle event was.
     */
    fun dispose() {
        viewModel.stopPolling()
    }
}

/**
 * Reads the current value of a boolean State; cancelTravelIfNotCancelling uses it to check the
 * cancelling flag.
 */
private fun isLoadingState(travelState: State<Boolean>): Boolean {
    return travelState.value
}

/**
 * Reads the travel from the State wrapper when called, so callers get the value of that moment,
 * not a copy taken when the wrapper was made.
 */
private fun currentTravel(travelState: State<ActiveTravelData?>): ActiveTravelData? {
    return travelState.value
}

private fun discountUiState(discountState: State<DiscountUiState>): DiscountUiState {
    return discountState.value
}

/**
 * A plain mutableStateOf that is not remembered, so each call creates a new flag that starts
 * hidden.
 */
private fun createSosDialogState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * These three setters each write one MutableState; they differ only in which flag their callers
 * pass.
 */
private fun setSosDialogVisible(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun setArrivedDialogVisible(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

private fun setPaymentPending(flagState: MutableState<Boolean>, value: Boolean) {
    flagState.value = value
}

/**
 * Creates a TravelStatusLifecycleObserver, registers it on the owner, and returns a result whose
 * dispose unregisters it and stops polling. The scope parameter is not read.
 */
private fun lifecycleDisposeEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: TravelStatusViewModel,
    onDisposeEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    val lifecycleObserver = TravelStatusLifecycleObserver(viewModel)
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
    // activeSos is given a callback that, once the view model calls it, shows the arrived dialog
    // flag and hides the SOS dialog flag through onSosSent.
    viewModel.activeSos { onSosSent(arrivedDialogState, sosDialogState) }
}

/**
 * The arrived flag is set before the SOS flag is cleared; both are plain writes to state.
 */
private fun onSosSent(arrivedDialogState: MutableState<Boolean>, sosDialogState: MutableState<Boolean>) {
    setArrivedDialogVisible(arrivedDialogState, true)
    setSosDialogVisible(sosDialogState, false)
}

/**
 * Returns the given view unchanged; the context is not used.
 */
private fun provideMapView(view: MapView, context: Context): MapView {
    return view
}

/**
 * Stops polling before running onExit, the same order as the home button in TravelStatusScreen.
 */
private fun stopPollingAndExit(viewModel: TravelStatusViewModel, onExit: () -> Unit) {
    viewModel.stopPolling()
    onExit()
}

/**
 * Popping up to and including "travel_status", with launchSingleTop, removes this screen from the
 * back stack, so back from the next screen does not return here.
 */
private fun configureTravelStatusNavigation(options: NavOptionsBuilder) {
    options.popUpTo("travel_status") { setPopUpInclusive(this) }
    options.launchSingleTop = true
}

private fun setPopUpInclusive(
    popUpTo: PopUpToBuilder,
) {
    popUpTo.inclusive = true
}

/**
 * Calls arrivedPassenger on the view model and navigates to end of travel only inside its
 * callback, so navigation waits for the view model to call back.
 */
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

/**
 * The travel is read from the State only at navigation time. Id, car fields, price and time come
 * from it, while the four string parameters are copied into the data as given.
 */
private fun navigateToEndOfTravel(
    travelId: String,
    originTitle: String,
    destinationTitle: String,
    destinationAddress: String,
    navController: NavController,
    travelState: State<ActiveTravelData?>,
) {
    val activeTravel = currentTravel(travelState)
    // Missing fields become empty strings, so the serialized data has no null strings for these
    // slots.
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
        activeTravel?.time.toPersianDigit(),
    )
    // The data is turned into JSON with Gson and URL-encoded with Uri.encode, so characters such
    // as "/" or "?" inside the JSON do not break the route path.
    navController.navigate("end_of_travel/" + Uri.encode(Gson().toJson(endOfTravelData))) {
        configureTravelStatusNavigation(this)
    }
}

/**
 * These three show helpers behave the same: they open the SOS dialog flag only when no
 * cancellation is in progress.
 */
private fun showSosDialogIfIdle(isCancelling: Boolean, sosDialogState: MutableState<Boolean>) {
    if (!isCancelling) {
        setSosDialogVisible(sosDialogState, true)
    }
}

private fun setPaymentPendingTrue(isPaymentPendingState: MutableState<Boolean>) {
    setPaymentPending(isPaymentPendingState, true)
}

/**
 * Navigates with a Chat object route built from the name and the image path.
 */
private fun openChat(navController: NavController, driverName: String, imagePath: String) {
    navController.navigate(Chat(driverName, imagePath))
}

/**
 * Reads the number through the State when called. A non-blank number opens the dialer and returns
 * early; a blank or missing one falls through to the toast.
 */
private fun callDriver(context: Context, travelState: State<ActiveTravelData?>) {
    val mobile = currentTravel(travelState)?.driverSnapshot?.mobile.orEmpty()
    if (mobile.isNotBlank()) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$mobile")
        context.startActivity(intent)
        return
    }
    // The 0 duration argument equals Toast.LENGTH_SHORT.
    Toast.makeText(context, "\u0634\u0645\u0627\u0631\u0647 \u0631\u0627\u0646\u0646\u062f\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", 0).show()
}

private fun applyDiscount(viewModel: TravelStatusViewModel) {
    viewModel.applyDiscountCode()
}

/**
 * Logs the ids and amounts under the PaymentDebug tag, stops polling, then opens the payment
 * methods route with the travel id and the payable amount as path segments.
 */
private fun logPaymentAndNavigate(
    viewModel: TravelStatusViewModel,
    navController: NavController,
    travelState: State<ActiveTravelData?>,
    discountState: State<DiscountUiState>,
) {
    // With no travel or no id, nothing is logged and no navigation happens.
    val activeTravel = currentTravel(travelState) ?: return
    val travelId = activeTravel.id ?: return
    // The amount in the route comes from the view model, not from the discount state, which is
    // only logged.
    val payableAmount = viewModel.getPayableAmount()
    val originalPrice = currentTravel(travelState)?.price ?: 0L
    Log.d(
        "PaymentDebug",
        "travelId=" + travelId + ", originalPrice=" + originalPrice + " .d, payableAmount=" + payableAmount + ", isDiscountApplied=" + discountUiState(
            discountState
        ).isDiscountApplied + ", finalPrice=" + discountUiState(
            discountState
        ).finalPrice
    )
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

/**
 * Clears the payment pending flag through the shared setter.
 */
private fun clearPaymentPending(isPaymentPendingState: MutableState<Boolean>) {
    setPaymentPending(isPaymentPendingState, false)
}

// Returns to the home map and removes the current screen from the back stack.
private fun onCancelConfirmed(
    viewModel: TravelStatusViewModel,
    navController: NavController,
    isPaymentPendingState: MutableState<Boolean>,
) {
    // The pending flag is cleared and polling stopped before navigating, so the home screen does
    // not start under a running poll.
    setPaymentPending(isPaymentPendingState, false)
    viewModel.stopPolling()
    // The route is read before navigate runs; configureHomeNavigation uses it to pop this screen
    // off the back stack.
    val currentRoute = navController.currentBackStackEntry?.destination?.route
    // Opens home with showCancel set to true and an empty prefillData value.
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
    // The cancel request is sent only while the cancelling flag is false. The home navigation runs
    // inside cancelTravel's callback, so it waits for the view model to call back.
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

/**
 * With a known route it pops up to and including that route. launchSingleTop avoids a second copy
 * of the home screen on top, and restoreState false opens home without any saved state.
 */
private fun configureHomeNavigation(lastHomeRoute: String?, navigate: NavOptionsBuilder) {
    if (lastHomeRoute != null) {
        navigate.popUpTo(lastHomeRoute) { setPopUpInclusiveHome(this) }
    }
    navigate.launchSingleTop = true
    navigate.restoreState = false
}

private fun setPopUpInclusiveHome(popUpTo: PopUpToBuilder) {
    popUpTo.inclusive = true
}

// Callback that does nothing.
private fun emptyResult() {
}


/**
 * Card for a completed, paid trip: driver row, car and plate, fare, and a pink confirm button
 * wired to onArrivedClick. The button is always enabled; isArrivedClickEnabled only decides
 * whether the SOS button is drawn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArrivedCard(
    driverName: String,
    driverFamily: String,
    driverImageUrl: String?,
    carName: String,
    carColor: String,
    licensePlate: Triple<String, String, String>,
    cityCode: String,
    fare: String,
    vehicleName: String? = null,
    onArrivedClick: () -> Unit,
    modifier: Modifier = Modifier,
    isArrivedClickEnabled: Boolean = false,
    onSosClick: () -> Unit
) {
    Card(
        modifier = modifier.heightIn(min = 240.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier.padding(26.dp)
        ) {
            // Driver image and info
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Relative paths are resolved against the media base URL
                val imageSource = if (driverImageUrl.isNullOrEmpty()) {
                    null
                } else if (driverImageUrl.startsWith("content://") || driverImageUrl.startsWith("https")) {
                    driverImageUrl
                } else {
                    "${TRAVEL_BASE_URL_MEDIA.trimEnd('/')}/${driverImageUrl.trimStart('/')}"
                }

                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .shadow(elevation = 3.dp, shape = CircleShape)
                        .background(color = Color.White, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    if (imageSource == null) {
                        Image(
                            painter = painterResource(id = R.drawable.logoapp),
                            contentDescription = "پروفایل محمل",
                            modifier = Modifier.size(44.dp).clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        AsyncImage(
                            model = imageSource,
                            contentDescription = "پروفایل محمل",
                            modifier = Modifier.size(44.dp).clip(CircleShape),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(id = R.drawable.logoapp),
                            error = painterResource(id = R.drawable.logoapp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.weight(1f).padding(end = 8.dp)
                ) {
                    Text(
                        text = "سرکار خانم $driverName $driverFamily",
                        modifier = Modifier.basicMarquee(iterations = 20),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                // SOS button
                if (!isArrivedClickEnabled) {
                    // Drawn only while isArrivedClickEnabled is false, and with isLoading true the
                    // SOS text is green and the click handler is disabled.
                    SosButton(
                        isLoading = true,
                        onClick = onSosClick,
                        modifier = Modifier.widthIn(min = 86.dp)
                    )
                }
            }

            TNDivider(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )

            // Car image and plate
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.car),
                    contentDescription = "Car",
                    modifier = Modifier.size(36.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(8.dp))
                CarNameColorMarqueeText(
                    carName = carName,
                    carColor = carColor,
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
                )
                IranianPlateDisplay(
                    licensePlate.first,
                    licensePlate.second,
                    licensePlate.third,
                    cityCode,
                    Modifier.width(170.dp),
                    R.drawable.iran_flag
                )
            }

            TNDivider(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )

            // Fare info and button
            TravelFareText(
                fare,
                vehicleName,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(Modifier.height(16.dp))

            // The button has no enabled parameter, so it is always tappable while the card is
            // shown.
            Button(
                onClick = onArrivedClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CynevexPink
                )
            ) {
                // Passes the sizes as Ints; TNNormalText turns both into sp.
                TNNormalText(
                    text = "تاکسی رسید، قصد حرکت دارم",
                    fontSize = 14,
                    lineHeight = 30,
                    textColor = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Two-button cancel alert. While isCancelling is true both buttons are disabled and outside taps
 * are ignored, so the dialog stays open until the cancellation ends or the caller hides it.
 */
@Composable
fun CancelTripDialog(
    isCancelling: Boolean,
    onDismiss: () -> Unit,
    onConfirmCancel: () -> Unit
) {
    AlertDialog(
        // Ignored while a cancellation is in progress
        onDismissRequest = {
            if (!isCancelling) {
                onDismiss()
            }
        },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both buttons sit in the confirm slot in one Row with 8dp spacing; the dismiss
                // slot is left empty.
                TextButton(
                    onClick = onConfirmCancel,
                    enabled = !isCancelling
                ) {
                    Text(text = "لغو سفر")
                }
                TextButton(
                    onClick = onDismiss,
                    enabled = !isCancelling
                ) {
                    Text(text = "انصراف")
                }
            }
        },
        dismissButton = {},
        title = {
            Text(text = "لغو سفر")
        },
        text = {
            Text(text = "آیا از لغو سفر اطمینان دارید؟")
        }
    )
}

// The base URL ArrivedCard resolves relative photo paths against: the app's one image base URL.
private val TRAVEL_BASE_URL_MEDIA get() = AppConstants.CYNEVEX_API_URL

/**
 * Ykan text with its size and line height given in sp.
 */
@Composable
private fun TNNormalText(text: String, fontSize: Int, lineHeight: Int, textColor: Color, textAlign: TextAlign) {
    Text(
        text = text,
        color = textColor,
        fontSize = fontSize.sp,
        fontFamily = Ykan,
        textAlign = textAlign,
        lineHeight = lineHeight.sp
    )
}

// Preview helpers: a preview with a background, and the app theme around the previewed content.
@Preview(showBackground = true)
private annotation class ThemedPreview

/**
 * Wraps preview content in Cynevex_DriverTheme so previews use the app's colours and type.
 */
@Composable
private fun PreviewDPW(content: @Composable () -> Unit) {
    Cynevex_DriverTheme(content = content)
}

/**
 * Previews the arrived card at the bottom of a full-size gray column, with sample names, plate and
 * fare.
 */
@ThemedPreview
@Composable
private fun ArrivedCardPrev() {
    PreviewDPW() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.LightGray.copy(alpha = 0.3f))
                .padding(16.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            ArrivedCard(
                driverName = "نام",
                driverFamily = "نام خانوادگی",
                driverImageUrl = "https://media.example/pics/user/user.png",
                licensePlate = Triple("62", "ت", "383"),
                cityCode = "T999911",
                fare = "3",
                vehicleName = "تاکسی تندرو",
                carColor = "سفید",
                carName = "پژو پارس",
                onArrivedClick = {},
                onSosClick = {},
            )

            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

@ThemedPreview
@Composable
private fun SosConfirmDialogPrev() {
    PreviewDPW() {
        // isLoading = false previews the ready state. Pass true to see the spinner and the
        // disabled buttons.
        SosConfirmDialog(
            isLoading = false,
            onDismiss = {},
            onConfirm = {}
        )
    }
}


// Card content of the paid travel card: driver avatar and name, car and plate, fare and paid state.
@Composable
fun PaidTravelCard(
    firstName: String,
    lastName: String,
    photoUrl: String?,
    carName: String,
    carColor: String,
    plateParts: Triple<String, String, String>,
    plateCity: String,
    fare: String,
    fareUnit: String?,
    modifier: Modifier = Modifier,
    hideSosButton: Boolean = false,
    onSosClick: () -> Unit
) {
    // Card for an in-progress, paid trip. It has no action besides SOS and ends with a paid marker
    // in place of a pay button.
    Card(
        modifier = modifier.heightIn(min = 240.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        val spacing = 8.dp
        // Outer column
        Column(
            modifier = Modifier.padding(26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1 - Avatar, name and SOS row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Empty urls show the default logo; urls that are neither content nor https are rebuilt as a path
                val resolvedPhotoUrl =
                    photoUrl?.takeIf { it.isNotEmpty() }?.let {
                        when {
                            it.startsWith("content://") -> it
                            it.startsWith("https") -> it
                            else -> "${AppConstants.CYNEVEX_API_URL.trimEnd('/')}/${it.trimStart('/')}"
                        }
                    }
                val avatarShape = CircleShape
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .shadow(elevation = 3.dp, shape = avatarShape)
                        .background(color = Color.White, shape = avatarShape),
                    contentAlignment = Alignment.Center
                ) {
                    if (resolvedPhotoUrl == null) {
                        Image(
                            painter = painterResource(R.drawable.logoapp),
                            contentDescription = "پروفایل نمونه",
                            modifier = Modifier.size(44.dp).clip(avatarShape),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        AsyncImage(
                            model = resolvedPhotoUrl,
                            contentDescription = "پروفایل نمونه",
                            modifier = Modifier.size(44.dp).clip(avatarShape),
                            placeholder = painterResource(R.drawable.logoapp),
                            error = painterResource(R.drawable.logoapp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Spacer(Modifier.width(spacing))
                // 2 - Name Text
                Box(
                    modifier = Modifier.weight(1f).padding(end = spacing),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "سرکار خانم $firstName $lastName",
                        modifier = Modifier.basicMarquee(velocity = 20.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                // hideSosButton removes the button; when shown it is clickable and red, since
                // isLoading is false.
                if (!hideSosButton) {
                    SosButton(false, onSosClick, Modifier.widthIn(min = 86.dp))
                }
            }
            Divider(modifier = Modifier.fillMaxWidth().padding(vertical = spacing))

            // 3-car
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.car), "Car", Modifier.size(36.dp), tint = Color.Cyan)
                Spacer(Modifier.width(spacing))
                CarNameColorMarqueeText(carName, carColor, Modifier.weight(1f).padding(horizontal = spacing))

                IranianPlateDisplay(
                    plateParts.first, plateParts.second, plateParts.third,
                    plateCity,
                    Modifier.width(170.dp),
                    R.drawable.iran_flag
                )
            }
            Divider(modifier = Modifier.fillMaxWidth().padding(vertical = spacing))

            // 4-price
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // fareUnit goes in as TravelFareText's discounted fare, so a non-blank value shows
                // the struck-through fare followed by it.
                TravelFareText(fare, fareUnit)

                // The weighted spacer takes the free width and pushes the paid marker to the row's
                // far end.
                Spacer(Modifier.weight(1f))

                // Paid indicator
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painterResource(R.drawable.moneys), "Paid", Modifier.size(24.dp), tint = CynevexGreen)
                    Spacer(Modifier.width(4.dp))
                    Text("پرداخت شده", color = CynevexGreen, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
                }
            }
        }
    }
}


/**
 * Bold, centred, single-line text inside a Box that takes the given modifier, so the plate can
 * give each part a weight.
 */
@Composable
private fun PlateDisplayText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = 16.sp) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * An Iranian licence plate: the flag strip, the three plate parts in the order given, then "ایران"
 * above the city code. A null part shows as empty.
 */
@Composable
fun IranianPlateDisplay(
    firstTwo: String?,
    digit: String?,
    rest: String?,
    cityCode: String,
    modifier: Modifier = Modifier,
    flagRes: Int
) {
    // The plate row is fixed at 45dp high. The flag strip takes 14dp and the city column its own
    // width; the three parts split the rest equally by weight 1f.
    Row(
        modifier = modifier
            .height(45.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .border(1.dp, Color.Black, RoundedCornerShape(6.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(flagRes),
            contentDescription = null,
            modifier = Modifier.width(14.dp).fillMaxHeight(),
            contentScale = ContentScale.Crop
        )
        // Null plate parts become empty strings, so their cells keep their width and stay blank.
        PlateDisplayText(firstTwo.orEmpty(), Modifier.weight(1f))
        PlateDisplayText(digit.orEmpty(), Modifier.weight(1f))
        PlateDisplayText(rest.orEmpty(), Modifier.weight(1f))
        Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color.Black))
        Column(
            modifier = Modifier.fillMaxHeight().padding(horizontal = 6.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PlateDisplayText("ایران", fontSize = 10.sp)
            PlateDisplayText(cityCode, fontSize = 14.sp)
        }
    }
}

/**
 * Text-only SOS control. isLoading both disables the click and turns the text green; otherwise the
 * text is red and clickable.
 */
@Composable
fun SosButton(isLoading: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clip comes before clickable, so the press ripple is clipped to the rounded shape.
    Box(
        modifier
            .clip(RoundedCornerShape(8))
            .clickable(enabled = !isLoading) { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "\u0627\u0645\u0646\u06cc\u062a \u0633\u0641\u0631",
            color = if (isLoading) CynevexGreen else CynevexRed,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
    }
}

/**
 * Two-button SOS alert. While isLoading is true, outside taps and both buttons do nothing, and the
 * send button shows a spinner in place of its label.
 */
@Composable
fun SosConfirmDialog(isLoading: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        // The dialog cannot be dismissed while the SOS request is being sent
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f).height(44.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(22.dp),
                    border = BorderStroke(1.dp, Color.Gray)
                ) {
                    Text(text = "\u0627\u0646\u0635\u0631\u0627\u0641", fontFamily = Ykan)
                }
                Spacer(Modifier.width(12.dp))
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1.0f).height(44.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = CynevexRed)
                ) {
                    // The spinner replaces the label inside the same 44dp button, so the button
                    // size does not change while sending.
                    if (isLoading) {
                        CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text(
                            text = "\u0627\u0631\u0633\u0627\u0644 SOS",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                }
            }
        },
        dismissButton = {},
        title = {
            Text(text = "\u0627\u0631\u0633\u0627\u0644 SOS", fontWeight = FontWeight.Bold, fontFamily = Ykan)
        },
        text = {
            Text(text = "\u0627\u0645\u0646\u06cc\u062a \u0633\u0641\u0631", fontFamily = Ykan)
        }
    )
}

/**
 * Draws the fare label, then either the plain fare or the struck-through fare followed by the
 * discounted one. fontSize applies to every text in the row.
 */
@Composable
private fun TravelFareText(fare: String, discountedFare: String? = null, fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "\u0645\u0628\u0644\u063a \u0633\u0641\u0631 : ",
            color = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            textAlign = TextAlign.End
        )
        // A null, empty or whitespace-only discounted fare takes the plain branch, so callers can
        // pass null when no discount applies.
        if (discountedFare != null && !discountedFare.isBlank()) {
            // Original fare struck through, discounted fare beside it
            Text(
                text = fare,
                color = CynevexRed,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan,
                textDecoration = TextDecoration.LineThrough
            )
            Spacer(Modifier.width(8.dp))
            Text(text = discountedFare, color = CynevexGreen, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        } else {
            Text(text = fare, color = Color.Black, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        }
    }
}


/**
 * Card for states before payment: driver row with call and chat buttons, car row with plate, fare
 * and a cancel text. Each action goes to a caller callback; the card keeps only the remembered
 * photo URL.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TravelInfoCard(
    driverName: String,
    driverFamily: String,
    driverPhoto: String?,
    carName: String,
    carColor: String,
    licensePlate: Triple<String, String, String>,
    cityCode: String,
    fare: String,
    onCancelClick: () -> Unit,
    onChatClick: (String) -> Unit,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .widthIn(min = 240.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
        ) {

            /* ---------- HEADER : Photo + Name + Buttons ---------- */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Relative photo paths are resolved against the server base URL
                val driverPhotoUrl: String? = remember(driverPhoto) {
                    if (!driverPhoto.isNullOrEmpty()) {
                        if (driverPhoto.startsWith("content://") || driverPhoto.startsWith("http://") || driverPhoto.startsWith("https")) {
                            driverPhoto
                        } else {
                            // The base and the photo path are joined with exactly one slash. For
                            // example, base "a/b/" and photo "p/q.jpg" give "a/b/p/q.jpg". Any
                            // folders in the photo path are kept.
                            BuildConfig.BASE_URL.trimEnd('/') +
                                    "/" + driverPhoto.trimStart('/')
                        }
                    } else null
                }

                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .shadow(elevation = 2.dp, shape = CircleShape)
                        .border(2.dp, Color.White, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // With no URL, the drawable id itself is the model, so AsyncImage draws the
                    // logo without a network request; load errors also fall back to the logo.
                    AsyncImage(
                        model = driverPhotoUrl ?: R.drawable.logoapp,
                        contentDescription = null,
                        modifier = Modifier
                            .size(46.dp)
                            .clip(CircleShape),
                        error = painterResource(R.drawable.logoapp),
                        contentScale = ContentScale.Crop
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp)
                ) {

                    Text(
                        text = "سرکار خانم $driverName $driverFamily",
                        modifier = Modifier.basicMarquee(velocity = 20.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ykan,
                        maxLines = 1
                    )
                }

                // Both buttons draw the logo drawable. The call button calls onCallClick, and the
                // clickable Surface passes the resolved photo URL, or an empty string, to
                // onChatClick.
                Row(verticalAlignment = Alignment.CenterVertically) {

                    /* ---------- CALL BUTTON ---------- */
                    IconButton(
                        onClick = onCallClick,
                        modifier = Modifier.size(38.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.logoapp),
                            contentDescription = null
                        )
                    }

                    Surface(
                        onClick = { onChatClick(driverPhotoUrl ?: "") },
                        shape = RoundedCornerShape(50),
                        color = Color.Yellow
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.logoapp),
                            contentDescription = null
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = Color.LightGray,
                thickness = 0.5.dp
            )

            /* ---------- CAR INFO ROW ---------- */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The inner row fills the outer row, so the outer SpaceBetween has only one child
                // and no effect. The car name takes the weighted width and the plate is fixed at
                // 155dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.car),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = Color.Cyan
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    CarNameColorMarqueeText(
                        carName,
                        carColor,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp)
                    )
                    IranianPlateDisplay(
                        firstTwo = licensePlate.first,
                        digit = licensePlate.second,
                        rest = licensePlate.third,
                        cityCode = cityCode,
                        modifier = Modifier
                            .width(155.dp),
                        R.drawable.iran_flag
                    )
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = Color.LightGray,
                thickness = 0.5.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The fare is put into the label string here instead of using TravelFareText, so
                // this card never shows a discounted fare.
                Text(
                    text = "مبلغ سفر : $fare",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ykan
                )

                /* ---------- CANCEL TEXT ---------- */
                Text(
                    text = "لغو سفر",
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onCancelClick() }
                        .padding(8.dp),
                    color = Color.Red,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ykan
                )
            }

        }
    }
}


// Helpers of the travel status screen for image URLs, driver names and fitting the map to trip points.

private fun buildSafeImageUrl(path: String?): String? {
    // Trims the path; null, empty or whitespace-only input returns null before any other step.
    val clean = path?.trim()?.takeIf { it.isNotBlank() } ?: return null

    // Full URLs pass through; anything else gets exactly one leading slash. For example
    // "pics/a.png" and "//pics/a.png" both become "/pics/a.png".
    val normalized = when {
        clean.startsWith("content://") -> clean
        clean.startsWith("http://") -> clean
        clean.startsWith("https://") -> clean
        else -> "/" + clean.trimStart('/')
    }

    // Only spaces are percent-encoded. For example " pics/a b.png " becomes "/pics/a%20b.png",
    // which PaymentCard then prefixes with its base URL.
    return normalized.replace(" ", "%20")
}

/**
 * Frames up to three optional points. A point is used only when both its latitude and longitude
 * are non-null, so half of a pair is dropped.
 */
private fun fitMapToTravelBounds(
    view: MapView,
    lat1: Double?,
    lng1: Double?,
    lat2: Double?,
    lng2: Double?,
    lat3: Double?,
    lng3: Double?
) {
    val points = ArrayList<LatLng>()
    if (lat1 != null && lng1 != null) {
        points.add(LatLng(lat1, lng1))
    }
    if (lat2 != null && lng2 != null) {
        points.add(LatLng(lat2, lng2))
    }
    if (lat3 != null && lng3 != null) {
        points.add(LatLng(lat3, lng3))
    }
    // With no usable point the camera is left where it is.
    if (points.isEmpty()) {
        return
    }
    // A single point is centred and given the fixed zoom 15.0, closer than any level in the span
    // table below.
    if (points.size == 1) {
        view.moveCamera(points.first(), 0.5f)
        view.setZoom(15.0f, 0.5f)
        return
    }
    // The bounding box of the points. The larger of the latitude and longitude widths decides the
    // zoom, so a tall narrow trip zooms out as far as a wide one.
    val minLat = points.minOf { it.latitude }
    val maxLat = points.maxOf { it.latitude }
    val minLng = points.minOf { it.longitude }
    val maxLng = points.maxOf { it.longitude }
    val latSpan = maxLat - minLat
    val span = max(latSpan, maxLng - minLng)
    // Wider spans get a smaller zoom level
    val zoom = when {
        // Example: points (35.70, 51.40) and (35.76, 51.45) give latSpan 0.06 and lngSpan 0.05, so
        // span is 0.06. It is not above 0.1 but is above 0.05, so the zoom is 12.0. The centre
        // latitude becomes 35.73 − 0.021 = 35.709, and the longitude is 51.425.
        span > 5.0 -> 5.0f
        span > 2.0 -> 7.0f
        span > 1.0 -> 8.0f
        span > 0.5 -> 9.0f
        span > 0.2 -> 10.0f
        span > 0.1 -> 11.0f
        span > 0.05 -> 12.0f
        span > 0.02 -> 12.5f
        span > 0.01 -> 13.0f
        else -> 14.0f
    }
    // The center is moved down by part of the latitude span
    view.moveCamera(LatLng((minLat + maxLat) / 2 - latSpan * 0.35, (minLng + maxLng) / 2), 0.5f)
    // The zoom is set after the move, with the same 0.5f second argument as moveCamera.
    view.setZoom(zoom, 0.5f)
}

/**
 * Builds the name shown for the driver from trimmed parts, treating null as empty. Every path that
 * finds nothing usable ends at the fixed fallback string.
 */
private fun getDriverDisplayName(firstName: String?, lastName: String?, showFullName: Boolean): String {
    val first = (firstName ?: "").trim()
    val last = (lastName ?: "").trim()
    // Full-name mode joins the parts with one space and trims, so a missing part leaves no stray
    // space. For example "Ab" and "" give "Ab"; two empty parts fall through to the fallback.
    if (showFullName) {
        val fullName = "$first $last".trim()
        if (fullName.isNotBlank()) {
            return fullName
        }
    } else {
        // Initials are the first character of each trimmed part, or empty when the part is empty.
        val firstInitial = first.firstOrNull()?.toString() ?: ""
        val lastInitial = last.firstOrNull()?.toString() ?: ""
        // With both initials the result is "A.C" for "Ab" and "Cd". With only one part present,
        // that part's initial is returned alone, with no dot.
        if (firstInitial.isNotBlank() && lastInitial.isNotBlank()) {
            return "$firstInitial.$lastInitial"
        }
        if (firstInitial.isNotBlank()) {
            return firstInitial
        }
        if (lastInitial.isNotBlank()) {
            return lastInitial
        }
    }
    // Reached when full-name mode yields a blank name or neither part has an initial.
    return "\u0631\u0627\u0646\u0646\u062f\u0647"
}

