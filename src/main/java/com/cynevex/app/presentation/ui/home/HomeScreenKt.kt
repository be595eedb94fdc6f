package com.cynevex.app.presentation.ui.home

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import b2.t_2

@Composable
fun BottomCard(
    title: String,
    subtitle: String,
    buttonText: String,
    containerColor: Color,
    isInButtonLoading: Boolean,
    onButtonClick: () -> Unit,
    isDetailsExpanded: Boolean = false,
    onRetryRouteInfoClick: () -> Unit = {},
) {
    // The card background always comes from t_2.f. containerColor is only handed on to the
    // content.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 16.dp, bottomStart = 16.dp),
        colors = CardDefaults.cardColors(containerColor = t_2.f),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp), content = {
            bottomCardButtonContent(title, subtitle, isInButtonLoading, containerColor, onButtonClick, isDetailsExpanded, onRetryRouteInfoClick, buttonText, this)
        })
}

@Composable
fun BottomCardFinalConfirm(
    originAddress: String,
    price: CalculatePriceData?,
    needMoreDetailLoading: Boolean,
    subtitle: String?,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    onOriginBackClick: () -> Unit,
    onRetryRouteInfoClick: () -> Unit,
    onOffsetChange: (Float) -> Unit = {},
    onAddDestinationClick: () -> Unit,
    destinations: List<LocationInfo>,
    onDestinationSelected: (Int) -> Unit = {},
    onSelectionChange: (Int) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts collapsed and is held only while this composable stays in the composition.
    var isDetailsExpanded by remember { mutableStateOf(false) }
    // Track accumulated drag offset for the current gesture
    var dragOffset by remember { mutableStateOf(0f) }
    // The offset is summed over one gesture and only judged when the drag stops, so the card
    // changes state at most once per drag, however far it is pulled.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
        .draggable(orientation = Orientation.Vertical, state = rememberDraggableState { delta ->
            dragOffset += delta
        }, onDragStopped = {
            when{
                // Deltas are in pixels and upward drags give negative values, so a gesture of -20
                // then -25 (total -45) expands the details. A total within ±35 leaves the state
                // unchanged.
                dragOffset < -35f  ->{
                    // User dragged up past the threshold
                    isDetailsExpanded = true
                }

                // A downward total above 35, such as +40, collapses the details again.
                dragOffset > 35f ->{
                    // User dragged down past the threshold
                    isDetailsExpanded = false
                }
            }
            // Reset drag offset for next gesture
            dragOffset = 0f
        }),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 16.dp, bottomStart = 16.dp),
        colors = CardDefaults.cardColors(containerColor = t_2.f),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp), content = {
            bottomCardFinalConfirmContent(needMoreDetailLoading, price, subtitle, onConfirmClick, onAddDestinationClick, destinations, onRetryRouteInfoClick, isDetailsExpanded, onBackClick, originAddress, onOriginBackClick, onSelectionChange, onDestinationSelected, this)
        })
}
