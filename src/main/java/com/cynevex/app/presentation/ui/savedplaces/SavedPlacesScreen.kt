/*
 * Shows the saved places from SavedPlacesViewModel as a scrolling list of cards between a fixed
 * header and an add button, or an empty-state text when there are none. Editing and adding are
 * left to the caller: onEditPlace receives the place id, and onAddPlace takes no arguments.
 * Deletion takes two steps. The card's bin stores the place in local state, which opens
 * DeleteConfirmationDialog, and only the dialog's confirm calls viewModel.deletePlace.
 */
package com.cynevex.app.presentation.ui.savedplaces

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Ykan

/**
 * Lists the saved places. A tap on a place opens it for editing by its id; the bin asks before
 * deleting it.
 */
@Composable
fun SavedPlacesScreen(
    onBack: () -> Unit,
    onAddPlace: () -> Unit,
    onEditPlace: (Int) -> Unit,
    viewModel: SavedPlacesViewModel = hiltViewModel()
) {
    // Recomposes with every new list the view model publishes; the screen keeps no copy of its
    // own.
    val places by viewModel.places.collectAsState()
    // The place waiting for the user to confirm its deletion; null while no dialog is open.
    var placeToDelete by remember { mutableStateOf<SavedPlaceEntity?>(null) }

    // The outer Box paints the background edge to edge, while only the inner Column takes the
    // system bar insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            // The title is centred and the back button aligned to CenterEnd within one Box, so the
            // title stays centred whatever the button's width; CenterEnd follows the current
            // layout direction.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 24.dp)
            ) {
                Text(
                    text = "مکان\u200cهای ذخیره شده",
                    modifier = Modifier.align(Alignment.Center),
                    color = CynevexTitle,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )
                // The clickable Box fills the card, so the whole 40 dp circle acts as the back
                // button.
                Card(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterEnd),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { onBack() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.back),
                            contentDescription = "بازگشت",
                            modifier = Modifier.padding(8.dp),
                            tint = Color.Gray
                        )
                    }
                }
            }

            // The empty text takes the same weight(1f) slot as the list, so the add button stays
            // at the bottom either way.
            if (places.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "هنوز مکانی ذخیره نکرده\u200cاید",
                        color = Color.Gray,
                        fontSize = 16.sp,
                        fontFamily = Ykan
                    )
                }
            } else {
                // weight(1f) gives the list all the height between header and button, and the list
                // scrolls inside it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keying by id keeps each card tied to its place when the list changes;
                    // Compose throws if two places share an id. onDelete only stores the place, so
                    // nothing is deleted until the dialog confirms.
                    items(places, key = { it.id }) { place ->
                        SavedPlaceCard(
                            place = place,
                            onClick = { onEditPlace(place.id) },
                            onDelete = { placeToDelete = place }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The add button sits outside the list, so it is always visible, including when the
            // list is empty.
            AppButton(
                text = "افزودن مکان جدید",
                onClick = onAddPlace,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The dialog shows while placeToDelete is set. Confirm deletes the captured place and
        // clears the state; cancel, the back key or a tap outside only clear it.
        placeToDelete?.let { place ->
            DeleteConfirmationDialog(
                title = place.title,
                onConfirm = {
                    viewModel.deletePlace(place)
                    placeToDelete = null
                },
                onCancel = { placeToDelete = null }
            )
        }
    }
}

/**
 * One saved place as a card. The whole card opens the place for editing, while the bin's
 * IconButton handles its own taps, so pressing the bin does not also fire onClick.
 */
@Composable
private fun SavedPlaceCard(
    place: SavedPlaceEntity,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.bookmark),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = CynevexPink
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) lets the texts take the width left by the icon and the bin, so long
            // titles and addresses are cut with an ellipsis instead of pushing the bin off the
            // card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = place.title,
                    color = CynevexTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Only the address has its digits converted with toPersianDigit; the title is
                // shown as stored, and at most two lines of address appear.
                Text(
                    text = place.address.toPersianDigit(),
                    color = Color.Gray,
                    fontSize = 13.sp,
                    fontFamily = Ykan,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            IconButton(onClick = onDelete) {
                Icon(
                    painter = painterResource(R.drawable.delete),
                    contentDescription = "حذف",
                    modifier = Modifier.size(22.dp),
                    tint = Color.Gray
                )
            }
        }
    }
}

/**
 * Asks before a saved place is deleted. onConfirm only reports the choice; the caller deletes the
 * place and closes the dialog.
 */
@Composable
fun DeleteConfirmationDialog(
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Closing the dialog without its buttons also calls onCancel, so the caller's state is cleared
    // however the dialog closes.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "حذف", color = CynevexPink, fontFamily = Ykan)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(text = "انصراف", color = Color.Gray, fontFamily = Ykan)
            }
        },
        title = {
            Text(text = "حذف مکان", fontWeight = FontWeight.Bold, fontFamily = Ykan)
        },
        text = {
            Text(text = "آیا از حذف «$title» مطمئن هستید؟", fontFamily = Ykan)
        }
    )
}
