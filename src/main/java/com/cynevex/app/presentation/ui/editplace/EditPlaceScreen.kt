/*
 * Shows the edit form for a saved place: a title field, a map preview that opens a location picker
 * when tapped, an address field, and delete and update buttons. Edits, save and delete go to
 * EditPlaceViewModel as events, and its uiState supplies the field values and the error dialog.
 * Its one-off effects either show a toast or start leaving the screen. Every exit path (system
 * back, the back icon, the GoBack effect) sets isExiting, which swaps the map for a blank box at
 * once, and stores a pendingNavigation lambda that an effect runs 50 ms later, so the map is gone
 * before onBack pops the screen.
 */
package com.cynevex.app.presentation.ui.editplace

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.ui.addplace.NeshanMapPreview
import com.cynevex.app.presentation.ui.savedplaces.DeleteConfirmationDialog
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay

/**
 * navController is used only to read and clear the "map_result" entry of the current back stack
 * entry. onSelectLocation receives the place's current latitude and longitude.
 */
@Composable
fun EditPlaceScreen(
    navController: NavController,
    onBack: () -> Unit,
    onSelectLocation: (Double, Double) -> Unit,
    viewModel: EditPlaceViewModel = hiltViewModel()
) {
    // Every uiState emission recomposes the screen, so the text fields, the map coordinates and
    // the save button all follow the view model.
    val state by viewModel.uiState.collectAsState()
    // Goes one way in this code: any exit path sets it to true and nothing resets it. After that,
    // the map stays hidden and the back handler, back icon, map tap and delete confirm all stop
    // acting.
    var isExiting by remember { mutableStateOf(false) }
    // Starts false so the first frames show a plain white box in the map card instead of the map
    // preview.
    var shouldLoadMap by remember { mutableStateOf(false) }
    // Holds the deferred exit action. Assigning a new lambda changes the key of the navigation
    // effect below and restarts it.
    var pendingNavigation by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Wrapped so the stored exit lambdas and the long-lived effect collector call the latest
    // onBack from the parent, not the one captured at first composition.
    val currentOnBack by rememberUpdatedState(onBack)
    var showDeleteDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Location picked on the map screen, handed back through the saved state handle
    val mapResult by navController.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow<Bundle?>("map_result", null)
        ?.collectAsState()
        ?: remember { mutableStateOf<Bundle?>(null) }

    // Keyed on the Bundle itself, so it runs once per delivered result. A null value, before any
    // pick or after removal, does nothing. A missing "lat" or "lng" key reads as 0.0 from
    // getDouble, and a missing string becomes "".
    LaunchedEffect(mapResult) {
        mapResult?.let { bundle ->
            viewModel.updateLocation(
                bundle.getDouble("lat"),
                bundle.getDouble("lng"),
                bundle.getString("address") ?: "",
                bundle.getString("city") ?: "",
                bundle.getString("neighbourhood") ?: ""
            )
            // Clearing the key consumes the result so it is applied only once. The flow then emits
            // null, which restarts this effect with nothing to do.
            navController.currentBackStackEntry?.savedStateHandle?.remove<Bundle>("map_result")
        }
    }

    // Example: title "Home" with address "   " gives false, because isNotBlank rejects
    // whitespace-only text. The value is also false while isSaving is true, which disables the
    // update button.
    val canSave = state.title.isNotBlank() &&
            state.address.isNotBlank() &&
            !state.isSaving

    // Shown only when showError is set and a message exists. Both the button and an outside tap
    // call dismissErrorDialog, so the dialog stays on screen until the view model changes those
    // fields.
    if (state.showError && state.errorMessage != null) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissErrorDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissErrorDialog() }) {
                    Text(text = "باشه", fontFamily = Ykan)
                }
            },
            title = {
                Text(text = "خطا", fontFamily = Ykan)
            },
            text = {
                Text(
                    text = state.errorMessage ?: "",
                    fontFamily = Ykan
                )
            }
        )
    }

    // Keyed on Unit, so one collector lives for the whole time the screen is composed and uses the
    // context captured on the first run.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is EditPlaceViewModel.Effects.ShowToast ->
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()

                is EditPlaceViewModel.Effects.GoBack -> {
                    // Closes any open delete dialog so it does not stay on top of the screen
                    // during the 50 ms wait before navigating.
                    showDeleteDialog = false
                    isExiting = true
                    pendingNavigation = { currentOnBack() }
                }
            }
        }
    }

    // Delay map loading unless the screen is exiting
    LaunchedEffect(Unit) {
        // If the user leaves within these 300 ms, isExiting is already true when the check runs,
        // and the map is never created.
        delay(300L)
        if (!isExiting) {
            shouldLoadMap = true
        }
    }

    // Delay navigation after map cleanup
    LaunchedEffect(pendingNavigation) {
        // If two exit paths assign lambdas less than 50 ms apart, the key change cancels the first
        // wait. Only the newest lambda runs, so onBack is called once.
        pendingNavigation?.let {
            delay(50)
            it()
            // Resetting to null restarts the effect with a null key, which does nothing. This
            // keeps the same exit from running again.
            pendingNavigation = null
        }
    }

    // Disabled once exiting, so a second back press is no longer handled here and cannot queue
    // another exit.
    BackHandler(enabled = !isExiting) {
        isExiting = true
        pendingNavigation = { currentOnBack() }
    }

    // The root Box lets the delete dialog, drawn last, sit on top of the whole form.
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
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 34.dp)
            ) {
                Text(
                    text = "ویرایش مکان",
                    modifier = Modifier.align(Alignment.Center),
                    color = CynevexTitle,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan
                )

                Card(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterEnd),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // Uses the same deferred exit as the back handler. The click is ignored once
                    // an exit has started.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(enabled = !isExiting) {
                                isExiting = true
                                pendingNavigation = { currentOnBack() }
                            },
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

            // weight(1f) gives this scrolling area all the height left after the header and the
            // button row, so the buttons stay at the bottom while the fields scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .imePadding()
            ) {
                Text(
                    text = "عنوان مکان",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan
                )

                // The field displays state.title, so typed text shows only after the SetTitle
                // event has updated uiState.
                TextField(
                    value = state.title,
                    onValueChange = { viewModel.onEvents(EditPlaceViewModel.Events.SetTitle(it)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(30.dp),
                            ambientColor = Color.Black.copy(alpha = 0.08f)
                        ),
                    textStyle = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = Ykan),
                    placeholder = { Text(text = "عنوان مکان", fontFamily = Ykan) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    singleLine = true,
                    shape = RoundedCornerShape(30.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        cursorColor = CynevexPink,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = "موقعیت مکان",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan
                )

                // The card has a fixed 220 dp height. The clip keeps the map inside the rounded
                // corners, and the white border is drawn over the clipped edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .shadow(4.dp, RoundedCornerShape(24.dp))
                        .clip(RoundedCornerShape(24.dp))
                        .border(5.dp, Color.White, RoundedCornerShape(24.dp))
                ) {
                    // The map is composed only after the 300 ms delay and before any exit. In
                    // every other case the white box keeps the card filled.
                    if (!isExiting && shouldLoadMap) {
                        NeshanMapPreview(state.lat, state.lng, true)
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                        )
                    }

                    // Sits above the map with zIndex 1 and no ripple, so a tap anywhere on the
                    // card opens the location picker. The tap is ignored after an exit has
                    // started.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .zIndex(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = !isExiting
                            ) {
                                // Passes the current coordinates, presumably so the picker can
                                // start from them. The result returns through
                                // "map_result".
                                onSelectLocation(state.lat, state.lng)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .shadow(4.dp, RoundedCornerShape(8.dp))
                                .background(Color.White.copy(alpha = 0.95f), RoundedCornerShape(8.dp))
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        ) {
                            Text(
                                text = "📍 تغییر موقعیت",
                                color = CynevexPink,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = Ykan
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = "آدرس کامل",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan
                )

                // No singleLine here, so the address field wraps and grows past its 100 dp minimum
                // as text is added.
                TextField(
                    value = state.address,
                    onValueChange = { viewModel.onEvents(EditPlaceViewModel.Events.SetAddress(it)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp)
                        .shadow(
                            elevation = 4.dp,
                            shape = RoundedCornerShape(30.dp),
                            ambientColor = Color.Black.copy(alpha = 0.08f)
                        ),
                    textStyle = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = Ykan),
                    placeholder = { Text(text = "آدرس کامل", fontFamily = Ykan) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
                    shape = RoundedCornerShape(14.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        cursorColor = CynevexPink,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Only opens the confirmation dialog. Unlike the update button, it is not disabled
                // while saving or exiting.
                AppButton(
                    text = "حذف",
                    onClick = { showDeleteDialog = true },
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp),
                    containerColor = Color(0xFFE0E0E0),
                    contentColor = Color.DarkGray
                )
                // onClick checks canSave again even though enabled already uses it, and it also
                // skips the save if an exit has started.
                AppButton(
                    text = if (state.isSaving) "در حال ذخیره..." else "بروزرسانی",
                    onClick = {
                        if (!isExiting && canSave) {
                            viewModel.onEvents(EditPlaceViewModel.Events.SaveEdit)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp),
                    enabled = canSave,
                    containerColor = if (canSave) CynevexPink else Color.Gray
                )
            }
        }

        // Confirming only sends DeletePlace and does not close the dialog. The dialog stays open
        // until a GoBack effect closes it or the user cancels.
        if (showDeleteDialog) {
            DeleteConfirmationDialog(
                title = state.title,
                onConfirm = {
                    if (!isExiting) {
                        viewModel.onEvents(EditPlaceViewModel.Events.DeletePlace)
                    }
                },
                onCancel = { showDeleteDialog = false }
            )
        }
    }
}
