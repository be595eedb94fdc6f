/*
 * Renders a profile edit form whose fields read from MyProfileViewModel's uiState and change it
 * only by sending Events through onEvents, so the screen keeps no copy of the form data. One-shot
 * Effects from the view model are collected in two LaunchedEffect blocks: one shows Toasts and
 * calls onEditSuccess, the other shows snackbars. A Jalali date picker dialog, gated by local
 * showDatePicker state, turns a confirmed date into an UpdateBirthDate event. A confirm button
 * anchored to the bottom sends UpdateProfile and reflects the isUpdating and activeSendButton
 * flags.
 */
package com.cynevex.app.presentation.ui.myprofile

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.AppTextField
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.register.JalaliDatePickerDialog
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan
import java.util.Locale

/**
 * Screen entry point; the view model defaults to the Hilt-provided instance, and navigation is
 * handed back to the caller through the onEditSuccess and onBackClick lambdas.
 */
@Composable
fun MyProfileScreen(
    onEditSuccess: () -> Unit,
    model: MyProfileViewModel = hiltViewModel<MyProfileViewModel>(),
    onHomeClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Lifecycle-aware collection, so uiState stops updating while the screen's lifecycle is below
    // STARTED, and every field below recomposes from this single snapshot.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Local UI-only flag that decides whether the date picker dialog is composed; it is not part
    // of the view model state, so it resets whenever the screen leaves composition.
    var showDatePicker by remember {
        mutableStateOf(false)

    }
    var snackbarMessage by remember {
        mutableStateOf<String?>(null)

    }
    val context = LocalContext.current



    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves, and it is not restarted on recomposition.
    LaunchedEffect(Unit) {
        model.effect.collect {effects->
            when (effects) {
                is MyProfileViewModel.Effects.ShowToast -> {
                    Toast.makeText(
                        context,
                        effects.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                is MyProfileViewModel.Effects.GoToPending -> {
                    // GoToPending is only acted on here; the second collector below ignores it.
                    onEditSuccess()
                }


            }
        }
    }

    // Shared by every AppTextField on the screen: containers are transparent so the pink
    // background shows through, and the border switches between pink, lighter pink and red for the
    // focused, unfocused and error states.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = CynevexPink,
        errorCursorColor = CynevexPink,
        focusedBorderColor = CynevexPink,
        unfocusedBorderColor = Color(0xFFFF9CB8),
        errorBorderColor = Color.Red
    )

    // Right-to-left direction with Start alignment keeps Persian input anchored to the right edge.
    val textFieldStyle = TextStyle(
        color = CynevexBlack,
        fontSize = 16.sp,
        fontFamily = Ykan,
        textAlign = TextAlign.Start,
        textDirection = TextDirection.Rtl
    )

    //calendar screen for custom state
    if (showDatePicker) {
        // Only composed while showDatePicker is true, so dismissing or confirming removes the
        // dialog by clearing the flag.
        JalaliDatePickerDialog(
            show = showDatePicker ,
            onDismiss = {
                showDatePicker = false
            },
            onConfirm = { year, month, day ->
                model.onEvents(MyProfileViewModel.Events.UpdateBirthDate(String.format(Locale.US,"%04d/%02d/%02d", year, month, day)))
                showDatePicker = false
            }
        )
    }



    val snackbarHostState = remember {
        SnackbarHostState()
    }


    LaunchedEffect(Unit) {
        // A second collector on the same effect flow; for ShowToast it suspends on showSnackbar
        // until that snackbar is dismissed, which delays later effects seen by this collector.
        model.effect.collect { effect ->
            when( effect) {
                is MyProfileViewModel.Effects.ShowToast ->{
                    snackbarHostState.showSnackbar(effect.message)
                }
                is MyProfileViewModel.Effects.GoToPending ->{

                }

            }
        }
    }


    // The Box lets the confirm button overlay the bottom of the scrolling form instead of taking
    // space in the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
    ) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Same 40dp size as the back button card, so with SpaceBetween the logo column
                // sits centred between them.
                Spacer(modifier = Modifier.size(40.dp))

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.logoapp),
                        contentDescription = "Logo",
                        modifier = Modifier
                            .size(90.dp),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = buildString {
                            append("محمل")
                        },
                        color = CynevexPink,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                    )
                }

                Card(
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                onBackClick()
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

            // Only this inner column scrolls; the header row above it stays fixed.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // The error flag comes from whether firstNameError is non-empty, so an empty
                // string means no error and the same string is shown as the message.
                AppTextField(
                    "نام",
                    uiState.firstName,
                    { model.onEvents(MyProfileViewModel.Events.UpdateFirstName(it)) },
                    "مثال: مریم",
                    textFieldStyle,
                    textFieldColors,
                    uiState.firstNameError.isNotEmpty(),
                    uiState.firstNameError,
                    isPassword = false
                )

                AppTextField(
                    "نام خانوادگی",
                    uiState.lastName,
                    { model.onEvents(MyProfileViewModel.Events.UpdateLastName(it)) },
                    "مثال: محمدی",
                    textFieldStyle,
                    textFieldColors,
                    uiState.lastNameError.isNotEmpty(),
                    uiState.lastNameError,
                    isPassword = false
                )

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Toggling only sends UpdateHideName; the checked state comes back through
                        // uiState.hideFullName on the next recomposition.
                        Checkbox(
                            checked = uiState. hideFullName,
                            onCheckedChange = {
                                model.onEvents(MyProfileViewModel.Events.UpdateHideName(it))
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = CynevexPink,
                                uncheckedColor = CynevexPink,
                                checkmarkColor = Color.White
                            ),
                        )

                        Text(
                            text = "عدم نمایش نام کامل برای راننده",
                            fontFamily = Ykan
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    Text(
                        text =
                            buildString {
                                append("نام شما در اپ رانندگان: سرکار خانم ")
                                // With hideFullName set the preview shows nameAbbreviate;
                                // otherwise it joins the names with one space, e.g. "مریم" and
                                // "محمدی" become "مریم محمدی".
                                append(
                                    if (uiState.hideFullName) uiState.nameAbbreviate else "${uiState.firstName} " + "${uiState.lastName}"
                                )
                            }
                        ,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        color = CynevexPink,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Start,
                        style = TextStyle(textDirection = TextDirection.Rtl)
                    )
                }

                // The displayed value is uiState.phone passed through toPersianDigit, while the
                // raw text typed by the user is what UpdatePhone receives; the error flag is fixed
                // to false with an empty message.
                AppTextField(
                    "شماره تلفن",
                    uiState.phone.toPersianDigit(),
                    { model.onEvents(MyProfileViewModel.Events.UpdatePhone(it)) },
                    "مثال: ۰۹۱۲۱۲۳۴۵۶۷",
                    textFieldStyle,
                    textFieldColors,
                    false,
                    "",
                    isPassword = false
                )


                Text(
                    text = "تاریخ تولد",
                    modifier = Modifier.fillMaxWidth(),
                    color = CynevexBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
                // Stored dates with '-' separators are shown with '/', e.g. "1370-01-01" becomes
                // "1370/01/01" before toPersianDigit; with enabled false the row is drawn greyed
                // and a tap never sets showDatePicker.
                MyProfileBirthDatePickerButton(
                    birthDate = uiState.birthDate.replace('-','/').toPersianDigit(),
                    onClick = {
                        showDatePicker = true
                    },
                    enabled = false
                )



                if (snackbarMessage?.isNotEmpty() == true) {
                    Text(
                        text = snackbarMessage!!,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Red,
                        fontSize = 14.sp
                    )
                }

                // Leaves 70dp after the last field so the end of the scrolled content can move
                // above the confirm button overlaid at the bottom of the Box.
                Spacer(
                    modifier = Modifier
                        .height(70.dp)
                )
            }
        }

        // isLoading follows uiState.isUpdating and isActive follows activeSendButton; the click
        // only sends UpdateProfile, and the result comes back through uiState and the effect flow.
        AppButton(
            text = "تایید",
            onClick = {
                model.onEvents(MyProfileViewModel.Events.UpdateProfile)
            },
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp)
                .navigationBarsPadding(),
            isLoading = uiState.isUpdating,
            isActive = uiState.activeSendButton,
        )
    }


}

/**
 * Draws a text-field-like row for the birth date; the enabled flag controls both the colours and
 * whether a tap is passed to onClick.
 */
@Composable
private fun MyProfileBirthDatePickerButton(
    birthDate: String,
    onClick : () -> Unit,
    enabled: Boolean
){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.Transparent, RoundedCornerShape(12.dp))
            .border(
                1.dp,
                if (enabled) Color(0xFFFF7DA3) else Color.LightGray,
                RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                // clickable stays attached even when disabled, so this check is what stops a tap
                // from reaching onClick.
                if (enabled) onClick()
            }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // An empty birthDate shows a grey example placeholder; any other value is shown as
            // given, in black.
            Text(
                text = if (birthDate.isEmpty()) "تاریخ تولد (مثال: ۱۳۷۰/۰۱/۰۱)" else birthDate,
                fontFamily = Ykan,
                fontSize = 16.sp,
                color = if (birthDate.isEmpty()) Color.Gray else Color.Black,
                textAlign = TextAlign.End
            )

            Icon(imageVector = Icons.Filled.CalendarToday , contentDescription = "Calendar" ,
                tint = if (enabled) CynevexPink else Color.LightGray
            )

        }
    }
}
