package com.cynevex.app.presentation.ui.home

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.R
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan

// Route details of the final confirm card: origin, every destination and the actions beside them
@Composable
internal fun FinalConfirmRouteDetails(
    destinationStops: List<LocationInfo>,
    onAddDestinationClick: () -> Unit,
    originAddress: String,
    onEditOriginClick: () -> Unit,
    onEditStop: (Int) -> Unit,
    onStopSuggestionClick: (Int) -> Unit
) {
    // Every stop is composed eagerly inside a scrolling column rather than a lazy list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = "جزئیات مسیر",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Ykan,
            textAlign = TextAlign.Right
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Origin Section
        Column {
            RouteAddressCard(
                label = "مبدأ",
                address = originAddress.toPersianDigit(),
                iconColor = CynevexPink,
                iconBgColor = CynevexPink.copy(alpha = 0.08f),
                iconRes = R.drawable.pin1
            )

            TextButton(
                onClick = onEditOriginClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
            }
        }

        // Line between origin and destinations
        Spacer(modifier = Modifier.height(4.dp))
        // Indented 16 dp to line up with the start padding of the buttons.
        Box(modifier = Modifier.padding(start = 16.dp)) {
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(16.dp)
                    .background(Color.LightGray)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        destinationStops.forEachIndexed { index, stop ->
            Column {
                // A single destination gets the plain label. With two or more, labels are numbered
                // from 1, and the whole string goes through toPersianDigit so the number is shown
                // in Persian digits.
                val label = if (destinationStops.size == 1) "مقصد" else "مقصد ${index + 1}".toPersianDigit()

                // The suggestion action is passed only when there are two or more stops, and is
                // null otherwise. The index given to the callbacks is the stop's position in
                // destinationStops.
                RouteAddressCard(
                    label = label,
                    address = stop.address.toPersianDigit(),
                    iconColor = Color.Gray,
                    iconBgColor = Color.Gray.copy(alpha = 0.08f),
                    iconRes = R.drawable.pin2,
                    onEditClick = { onEditStop(index) },
                    onSuggestionClick = if (destinationStops.size > 1) {
                        { onStopSuggestionClick(index) }
                    } else null
                )

                // Add button after the last destination
                if (index == destinationStops.size - 1) {
                    // The add button appears only under the last stop. Together with the
                    // empty-list branch below, this means exactly one add button is always shown.
                    TextButton(
                        onClick = onAddDestinationClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                    }
                }
            }

            // Line between stops (except for last one)
            if (index < destinationStops.size - 1) {
                // A connector is drawn between consecutive stops, never after the last one.
                Spacer(modifier = Modifier.height(4.dp))
                Box(modifier = Modifier.padding(start = 16.dp)) {
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .height(16.dp)
                            .background(Color.LightGray)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        // With no stops the loop above emits nothing, so the add button is rendered here to keep
        // adding reachable.
        if (destinationStops.isEmpty()) {
            TextButton(
                onClick = onAddDestinationClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}

@Composable
fun BottomCardWithOriginInfo(
    originAddress: String,
    destinationStops: List<LocationInfo> = emptyList(),
    title: String,
    subtitle: String,
    buttonText: String,
    buttonColor: Color,
    isLoading: Boolean,
    onButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    isExpanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {}
) {
    // Drag distance needed on the handle to toggle the card
    val dragThreshold = with(LocalDensity.current) { 50.dp.toPx() }
    // Remembered so the running total survives the recompositions that happen during a single
    // drag.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
            bottomEnd = 16.dp,
            bottomStart = 16.dp
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Drag Handle
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .pointerInput(isExpanded) {
                        // The pointerInput block is keyed on isExpanded, so the gesture detector
                        // restarts whenever the card changes state. Without the key, onDragEnd
                        // would keep the isExpanded value from the first composition and test the
                        // wrong direction.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                when {
                                    // Screen y grows downward, so a negative sum means an upward
                                    // drag. Upward past the threshold expands a collapsed card,
                                    // and downward past it collapses an expanded one. At density 2
                                    // the threshold is 100 px, so a total of -120 expands and -80
                                    // does nothing.
                                    !isExpanded && dragOffset < -dragThreshold -> onExpandedChange(true)
                                    isExpanded && dragOffset > dragThreshold -> onExpandedChange(false)
                                }
                                dragOffset = 0f
                            }
                        ) { change, dragAmount ->
                            change.consume()
                            // Sums the per-event deltas of the current gesture. onDragEnd resets
                            // it to zero, so each drag is judged on its own. The change is
                            // consumed first so that ancestors do not also react to the drag.
                            dragOffset += dragAmount
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.LightGray.copy(alpha = 0.7f))
                )
            }

            // The title, subtitle and address summary are shown only while collapsed. The
            // destinations are listed before the origin.
            androidx.compose.animation.AnimatedVisibility(
                visible = !isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        fontFamily = Ykan,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.Black
                    )
                    Text(
                        text = subtitle,
                        fontFamily = Ykan,
                        fontSize = 13.sp,
                        color = Color.Gray
                    )
                    destinationStops.forEach { stop ->
                        Text(
                            text = stop.address.toPersianDigit(),
                            fontFamily = Ykan,
                            fontSize = 13.sp,
                            color = Color.Black
                        )
                    }
                    Text(
                        text = originAddress.toPersianDigit(),
                        fontFamily = Ykan,
                        fontSize = 13.sp,
                        color = Color.Black
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Disabled while loading so the action cannot be triggered again, and shown in
            // buttonColor at half alpha.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonColor,
                    disabledContainerColor = buttonColor.copy(alpha = 0.5f)
                )
            ) {
                // The spinner only replaces the label while the card is collapsed. When expanded
                // and loading, the label stays visible, but the button is still disabled through
                // enabled = !isLoading.
                if (isLoading && !isExpanded) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = buttonText,
                        fontFamily = Ykan,
                        color = Color.White
                    )
                }
            }

            // The back action is hidden while the card is expanded.
            androidx.compose.animation.AnimatedVisibility(visible = !isExpanded) {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
