package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.cynevex.app.BuildConfig
import com.cynevex.app.R
import com.cynevex.app.ui.theme.ykan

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
    // The 240dp minimum width keeps the header and plate row from collapsing on narrow layouts.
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
                    // Only a non-empty path is resolved, and the result is remembered per
                    // driverPhoto value. A null or empty value yields null, so the logo is shown
                    // instead.
                    if (!driverPhoto.isNullOrEmpty()) {
                        if (driverPhoto.startsWith("content://") || driverPhoto.startsWith("https")) {
                            driverPhoto
                        } else {
                            // Only the last segment of each side is kept. For example, base "a/b/"
                            // becomes "a/b", and photo "p/q.jpg" becomes "q.jpg", giving
                            // "a/b/q.jpg". Any folders in the photo path are dropped.
                            BuildConfig.BASE_URL.substringBeforeLast('/') +
                                    "/" + driverPhoto.substringAfterLast('/')
                        }
                    } else null
                }

                // The 46dp image sits inside a 52dp box, leaving a 3dp margin on each side for the
                // 2dp white ring and shadow.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .shadow(elevation = 2.dp, shape = CircleShape)
                        .border(2.dp, Color.White, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null URL falls back to the logo as the model, and the error painter covers
                    // a URL that fails to load. Either way, the circle never stays blank.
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

                // The weight lets the name take whatever width the photo and buttons leave. With
                // maxLines 1, the marquee scrolls a long name instead of wrapping it.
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

                    // The chat callback receives the resolved photo URL, or an empty string when
                    // there is no photo, so callers must handle "".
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
                    // The weight gives the car name the space between the icon and the fixed 155dp
                    // plate, so the plate keeps its size on narrow cards.
                    CarNameColorMarqueeText(
                        carName,
                        carColor,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp)
                    )
                    // The triple maps in order: first to firstTwo, second to digit, third to rest.
                    // Reordering the triple's fields changes what each plate slot shows.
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

            // On the cancel text, the clip comes before clickable so the ripple follows the
            // rounded corners. Padding comes after clickable so the 8dp pad is part of the touch
            // area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The fare string is shown exactly as passed in, with no formatting or currency
                // handling here.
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
