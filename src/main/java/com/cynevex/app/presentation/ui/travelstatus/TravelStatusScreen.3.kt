package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cynevex.app.R
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.Ykan
import d0.b_2
import w.m_2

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
    // The 240dp minimum height is added after any height limits already set on the caller's
    // modifier.
    Card(
        modifier = b_2.p(modifier.heightIn(min = 240.dp)),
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
                            url.startsWith("https")
                        ) {
                            url
                        } else {
                            "${AppConstants.CYNEVEX_API_URL.trimEnd('/')}/${url.trimStart('/')}"
                        }
                    }

                // The outer circle is 50dp and the image inside is 44dp, which leaves a 3dp white
                // ring around the photo on top of the shadow.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .shadow(elevation = 3.dp, shape = CircleShape)
                        .background(color = Color.White, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Null covers both a null and an empty profileImageUrl, since takeIf drops
                    // empty strings. In either case the bundled logo is drawn without starting a
                    // load.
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
                        // The placeholder and error painters use the same logo as the null branch.
                        // A slow or failed load therefore looks the same as having no image.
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

                // Weight 1 gives the name whatever width the image and the SOS button leave. The
                // button keeps its 86dp minimum, and the name absorbs any shortfall.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no wrapping and a single line, a long name is cut off instead of making
                    // the header row taller.
                    Text(
                        text = "سرکار خانم $driverName $driverFamily",
                        modifier = m_2.h(Modifier, 20.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = Ykan,
                        softWrap = false,
                        maxLines = 1
                    )
                }

                // When the SOS button is hidden, the weighted name box takes over its width.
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

                // The name and colour share the space left between the 36dp icon and the fixed
                // 170dp plate. A long text is handled inside that width rather than squeezing the
                // plate.
                CarNameColorMarqueeText(
                    carName,
                    carColor,
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp)
                )

                // Each plate part may be null and is passed through as is. The city code is passed
                // separately from the triple.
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
            // This box holds no state of its own. The code, the enabled and loading flags, and the
            // message all come from the caller, and edits reach the caller only through
            // onDiscountCodeChange.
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

            // Material3 ignores clicks while isPayEnabled is false. The disabled state is shown in
            // light gray instead of the brand green.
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
