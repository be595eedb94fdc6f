package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.cynevex.app.R
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan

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
                    // An empty or missing URL produces null, so the local logo is drawn and no
                    // network load is attempted.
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
                        // The logo is both placeholder and error image, so the 44dp circle shows
                        // the logo while loading and after a failed load.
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
                // The weight gives the name all the width left between the avatar and the SOS
                // button. Without it, a long name would push the button off the row.
                Box(
                    modifier = Modifier.weight(1f).padding(end = 8.dp)
                ) {
                    // With softWrap off and one line, a long name scrolls instead of wrapping. The
                    // marquee stops after 20 passes.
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
                    // It is always rendered disabled here, so onSosClick cannot fire from this
                    // card.
                    SosButton(
                        enabled = false,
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
                // The plate parts are passed in Triple order (first, second, third). The fixed
                // 170dp width lets the weighted car text take the rest of the row.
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

            // This button has no enabled flag, so onArrivedClick fires on every tap whatever
            // isArrivedClickEnabled says.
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

@Composable
fun CancelTripDialog(
    isCancelling: Boolean,
    onDismiss: () -> Unit,
    onConfirmCancel: () -> Unit
) {
    // While isCancelling is true, the outside-tap/back dismissal and both buttons are blocked. The
    // dialog stays open until the caller clears the flag or stops showing it.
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
                // Both actions sit in the confirm slot, and dismissButton is left empty, so they
                // share one row with 8dp spacing.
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

@Composable
fun SosButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Disabled container and content colours are given explicitly, so the enabled = false state
    // looks distinct.
    Button(
        colors = ButtonDefaults.buttonColors(
            containerColor = ResourceColor.Background.PrimaryRedObvios,
            disabledContainerColor = ResourceColor.Background.PrimaryRedObviosDisable,
            contentColor = ResourceColor.Button.TitleSecondary,
            disabledContentColor = ResourceColor.Button.TitleSecondaryDisabled
        ),
        contentPadding = PaddingValues(horizontal = 4.dp),
        onClick = onClick,
        modifier = modifier.height(41.dp),
        shape = RoundedCornerShape(8.dp),
        enabled = enabled
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_alert_triangle_outline),
                    contentDescription = "Emergency",
                    modifier = Modifier.size(14.dp),
                    tint = ResourceColor.Icon.TitleSecondary
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The text colour is chosen from enabled here to match the button's enabled and
                // disabled content colours.
                TNNormalText(
                    text = "درخواست امدادی",
                    fontSize = 11,
                    lineHeight = 22,
                    textColor = if (enabled) ResourceColor.Button.TitleSecondary else ResourceColor.Button.TitleSecondaryDisabled,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SosConfirmDialog(
    enabled: Boolean, onDismiss: () -> Unit, onConfirmSendSos: () -> Unit
) {
    // While enabled is false, the confirm label changes to a sending message and that button is
    // disabled. This prevents a second SOS submission.
    val firstButtonText = if (enabled) "ثبت درخواست امداد" else "لطفاً در حال ارسال"

    // showSheet is always true, so the sheet is visible whenever this composable is in the
    // composition. Callers hide it by not composing it.
    THBottomSheet(
        showSheet = true,
        bannerPadding = PaddingValues(horizontal = 16.dp, vertical = 30.dp),
        bottomSheetState = rememberModalBottomSheetState(),
        onDismiss = onDismiss,
        containerColor = ResourceColor.Background.BackdropPinkLight
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ResponsiveIcon.ThirtyTwo(
                    painter = painterResource(id = R.drawable.ic_alert_triangle_outline),
                    contentDescription = "",
                    tint = ResourceColor.Content.PrimaryRedObviosShared
                )
                Spacer(modifier = Modifier.height(16.dp))
                NSBoldText(text = "ارسال درخواست امدادی؟")
                Spacer(modifier = Modifier.height(8.dp))
                NSRegularText(
                    text = "در موارد حوادث رانندگی، اتفاقات ایمنی و ...",
                    textColor = ResourceColor.Text.SubtitleSecondary
                )
                Spacer(modifier = Modifier.height(4.dp))
                NSRegularText(
                    text = "به پشتیبانی اطلاع داده شود.",
                    textColor = ResourceColor.Text.SubtitleSecondary
                )

                Spacer(modifier = Modifier.height(15.dp))

                TNTopAppBar()

                Spacer(modifier = Modifier.height(30.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    TNPrimaryButton(
                        modifier = Modifier.weight(1f),
                        onClick = onConfirmSendSos,
                        text = firstButtonText,
                        enabled = enabled
                    )

                    // Cancel stays enabled even while sending, so the user can always close the
                    // sheet.
                    TNPrimaryButton(
                        modifier = Modifier
                            .weight(1f),
                        onClick = onDismiss,
                        text = "انصراف",
                        enabled = true,
                        buttonType = ButtonType.Secondary
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun CarNameColorMarqueeText(
    carName: String, carColor: String, modifier: Modifier = Modifier
) {
    // The label reads colour first, then name. For example, carColor "سفید" and carName "پژو پارس"
    // give "سفید پژو پارس".
    TNNormalText(
        text = "$carColor $carName", fontSize = 14, lineHeight = 28, textColor = Color.Black
    )
}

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
            // isArrivedClickEnabled is left at its default of false, so the preview shows the
            // disabled SOS button.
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
        // enabled = true previews the ready state. Pass false to see the sending label and the
        // disabled confirm button.
        SosConfirmDialog(
            enabled = true,
            onDismiss = {},
            onConfirmSendSos = {}
        )
    }
}
