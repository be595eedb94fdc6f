package com.cynevex.app.presentation.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan
import java.util.Locale

@Composable
fun BottomCardFinalConfirm(
    isLoading: Boolean,
    finalConfirmData: CalculatePriceData?,
    finalConfirmError: String?,
    destinations: List<Pair<String, SearchResultEntity>>,
    originTitle: String,
    onSearchClick: () -> Unit,
    onEditOrigin: () -> Unit,
    onConfirmFinalRoute: () -> Unit,
    onAddDestinationClick: () -> Unit,
    onRetryFinalConfirm: () -> Unit,
    onEditDestination: (Int) -> Unit,
    onRemoveDestination: (Int) -> Unit,
) {
    // Remembered state survives recomposition but not a configuration change, so the editor starts
    // collapsed again after one.
    var showDestinations by remember { mutableStateOf(false) }

    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 20.dp,
            bottomEnd = 20.dp
        ),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Drag handle
            Box(
                Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.LightGray)
            )

            Spacer(Modifier.height(16.dp))

            // Branch order sets precedence: loading hides any result or error, a result hides an
            // error, and when all three are absent no panel is drawn, leaving just the drag
            // handle, the spacers and the buttons.
            if (isLoading) {

                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF8F8F8), RoundedCornerShape(16.dp))
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            Modifier.size(20.dp),
                            color = CynevexPink,
                            strokeWidth = 2.dp
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = "در حال محاسبه مسیر...",
                            color = Color.Gray,
                            fontSize = 13.sp,
                            fontFamily = Ykan
                        )
                    }
                }

            } else if (finalConfirmData != null) {

                // The local name is only an alias; the parameter is read-only, so the null check
                // above already holds inside this block.
                val data = finalConfirmData

                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.horizontalGradient(
                                listOf(CynevexPink.copy(alpha = 0.12f), Color(0xFFFFF0F5))
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(16.dp)
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        Arrangement.SpaceEvenly
                    ) {

                        RouteInfoItem(data.price.toPersianPrice, "تومان")

                        // A 1 dp wide, 56 dp tall divider sits between the info items, and
                        // SpaceEvenly spreads out all five children, dividers included.
                        Box(
                            Modifier
                                .width(1.dp)
                                .height(56.dp)
                                .background(CynevexPink.copy(alpha = 0.2f))
                        )

                        // Locale.US keeps the decimal separator a '.' and the digits ASCII before
                        // toPersianDigit converts them; for example, 3.456 km is formatted as
                        // "3.46" and then shown in Persian digits.
                        RouteInfoItem(
                            "%.2f".format(Locale.US, data.distance.km).toPersianDigit(),
                            "کیلومتر"
                        )

                        Box(
                            Modifier
                                .width(1.dp)
                                .height(56.dp)
                                .background(CynevexPink.copy(alpha = 0.2f))
                        )

                        // Minutes are shown as the plain toString of the value, with no rounding
                        // or padding.
                        RouteInfoItem(
                            data.duration.minutes.toString().toPersianDigit(),
                            "دقیقه"
                        )
                    }
                }

            } else if (finalConfirmError != null) {

                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFF3F3), RoundedCornerShape(12.dp))
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = finalConfirmError,
                        modifier = Modifier.fillMaxWidth(),
                        color = CynevexRed,
                        fontSize = 12.sp,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // The retry action is a clickable Text, so its touch target is only as large
                    // as the label.
                    Text(
                        text = "تلاش مجدد",
                        modifier = Modifier.clickable { onRetryFinalConfirm() },
                        color = CynevexPink,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }

            // This spacer is always present, even when none of the three panels above is shown.
            Spacer(Modifier.height(16.dp))

            // The button is disabled only while loading, so it stays tappable when an error is
            // shown or no result has arrived yet.
            Button(
                onClick = onConfirmFinalRoute,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CynevexPink,
                    disabledContainerColor = CynevexPink.copy(alpha = 0.5f)
                )
            ) {
                Text(text = "تایید مسیر", fontFamily = Ykan)
            }

            Spacer(Modifier.height(8.dp))

            // At most seven destinations can be added
            TextButton(
                onClick = onAddDestinationClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = destinations.size < 7
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = if (destinations.size < 7) CynevexPink else Color.Gray
                    )
                    Spacer(Modifier.width(4.dp))
                    // The limit of seven is written out in four checks and in the Persian message
                    // text, so changing it means updating every one of them.
                    Text(
                        text = if (destinations.size < 7) "افزودن مقصد جدید" else "حداکثر ۷ مقصد مجاز است",
                        color = if (destinations.size < 7) CynevexPink else Color.Gray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan
                    )
                }
            }

            // The fades are shorter than the resize, so on exit the content is already gone while
            // the height is still shrinking (120 ms against 260 ms).
            AnimatedVisibility(
                visible = showDestinations,
                enter = expandVertically(tween(260)) + fadeIn(tween(180)),
                exit = shrinkVertically(tween(260)) + fadeOut(tween(120))
            ) {
                // These arguments are positional, so their order must match DestinationsEditor's
                // parameter list, with onEditOrigin coming before originTitle.
                DestinationsEditor(
                    destinations,
                    onEditOrigin,
                    originTitle,
                    onSearchClick,
                    onEditDestination,
                    onRemoveDestination
                )
            }
        }
    }
}
