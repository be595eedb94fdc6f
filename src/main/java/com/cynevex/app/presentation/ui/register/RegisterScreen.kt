/*
 * Builds the Compose registration screen where a user enters a full name, can hide that name from
 * drivers, and picks a Jalali (Persian calendar) birth date before submitting to
 * RegisterViewModel. RegisterScreen keeps the form in remembered variables and watches the view
 * model's state flow: Success navigates away, Error shows a toast, and both are cleared with
 * resetState. Birth dates come from JalaliDatePickerDialog, which holds a JalaliDate and clamps
 * month and day through the allowed-range helpers so no day after today can be picked.
 * getTodayJalali converts the device's Gregorian date, and getDaysInJalaliMonth with
 * isJalaliLeapYear gives each month's length.
 */
package com.cynevex.app.presentation.ui.register

import android.view.View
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Puts a bold label above a NumberPicker and passes value, range and callback straight through, so
 * the caller alone holds the selected number.
 */
@Composable
fun DatePickerColumn(
    label: String,
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
        NumberPicker(value, range, onValueChange)
    }
}
/**
 * Shows the hide-name toggle and, below it, how the name will appear to drivers; fullName here is
 * the already computed preview, not the raw input.
 */
@Composable
private fun HideFullNameCheckboxItem(
    checked: Boolean,
    fullName : String,
    onCheckedChange: (Boolean) -> Unit
) {
    // Under RTL, the Row's first child and TextAlign.Start sit at the right edge, so the checkbox
    // is drawn on the right of the label.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(18.dp))
                    .toggleable(
                        value = checked,
                        role = Role.Checkbox,
                        onValueChange = onCheckedChange
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                // onCheckedChange is null so the tap is handled once by the Row's toggleable and
                // not a second time by the Checkbox.
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = CynevexPink,
                        uncheckedColor = Color(0xFFFF9CB8),
                        checkmarkColor = Color.White
                    )
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "عدم نمایش نام کامل برای راننده",
                    modifier = Modifier.fillMaxWidth(),
                    color = CynevexBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
            }
            // A blank preview means there is no name to show, such as an empty input or a single
            // word while hiding, so the preview line is left out.
            if(fullName.isNotBlank()){
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "نام شما در اپ رانندگان: سرکار خانم $fullName",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    color = CynevexPink,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
            }
        }
    }
}


/**
 * Modal Jalali date picker with year, month and day columns; the working date lives in local state
 * and goes out only through onConfirm.
 */
@Composable
fun JalaliDatePickerDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (year: Int, month: Int, day: Int) -> Unit
) {
    // Returning before any remember call means nothing from a previous opening is kept; each time
    // the dialog is shown again it starts from today's date.
    if (!show) return

    // Today is computed once per opening and is both the starting selection and the upper bound
    // for every range below.
    val today = remember { getTodayJalali() }
    var date by remember { mutableStateOf(today) }

    val maxYear = today.year

    // The ranges are worked out again on every recomposition, so a month or day outside them is
    // pulled back in before drawing; with today at 1403/05/10 and a stored 1403/09/20, the month
    // becomes 5 and the day becomes 10.
    val monthRange =
        getAllowedMonthRangeWithoutAgeLimit(date.year, today)

    val adjustedMonth = date.month.coerceIn(
        monthRange.first,
        monthRange.last
    )
    // Writing state during composition schedules one more recomposition, which then sees the
    // corrected month and skips this branch.
    if (adjustedMonth != date.month) {
        date = date.copy(month = adjustedMonth)
    }

    // The day range is read after the month fix so it uses the clamped month, not the stale one.
    val dayRange =
        getAllowedDayRangeWithoutAgeLimit(
            date.year,
            date.month,
            today
        )

    val adjustedDay = date.day.coerceIn(
        dayRange.first,
        dayRange.last
    )
    if (adjustedDay != date.day) {
        date = date.copy(day = adjustedDay)
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Inside Dialog, LocalView is the view that hosts the dialog content, so the direction set
        // below applies to the dialog window and not to the screen behind it.
        val view = LocalView.current
        // Force the dialog window itself into right-to-left layout and text direction
        SideEffect {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            view.textDirection = View.TEXT_DIRECTION_RTL
        }
        // The View direction and the Compose LocalLayoutDirection are separate settings, so both
        // are set to keep Compose layout in right-to-left order.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                color = Color.White,
                tonalElevation = 6.dp
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "انتخاب تاریخ تولد",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {

                        // Years run from 1300 up to the current Jalali year, so no future year can
                        // be chosen.
                        DatePickerColumn(
                            label = "سال",
                            value = date.year,
                            range = IntRange(1300, maxYear),
                            onValueChange = { newYear ->
                                date = date.copy(year = newYear)

                                val allowedMonths = getAllowedMonthRangeWithoutAgeLimit(
                                    date.year,
                                    today
                                )

                                date = date.copy(
                                    month = date.month.coerceIn(
                                        allowedMonths.first,
                                        allowedMonths.last
                                    )
                                )

                                val allowedDays = getAllowedDayRangeWithoutAgeLimit(
                                    date.year,
                                    date.month,
                                    today
                                )

                                date = date.copy(
                                    day = date.day.coerceIn(
                                        allowedDays.first,
                                        allowedDays.last
                                    )
                                )
                            }
                        )

                        // In the current year this range stops at today's month; in earlier years
                        // it is 1..12.
                        DatePickerColumn(
                            label = "ماه",
                            value = date.month,
                            range = getAllowedMonthRangeWithoutAgeLimit(date.year, today),
                            onValueChange = { newMonth ->
                                date = date.copy(month = newMonth)

                                val allowedDays = getAllowedDayRangeWithoutAgeLimit(
                                    date.year,
                                    date.month,
                                    today
                                )

                                date = date.copy(
                                    day = date.day.coerceIn(
                                        allowedDays.first,
                                        allowedDays.last
                                    )
                                )
                            }
                        )

                        // The day range already reflects the month length and the today limit, so
                        // a tap here needs no further clamping.
                        DatePickerColumn(
                            label = "روز",
                            value = date.day,
                            range = getAllowedDayRangeWithoutAgeLimit(
                                date.year,
                                date.month,
                                today
                            ),
                            onValueChange = { newDay ->
                                date = date.copy(day = newDay)
                            }
                        )
                    }

                    Spacer(Modifier.height(24.dp))

                    // Arrangement.Start under RTL places the buttons from the right, so the
                    // confirm button is the rightmost.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        TextButton(
                            onClick = {
                                onConfirm(date.year, date.month, date.day)
                            }
                        ) {
                            Text(text = "تایید")
                        }

                        TextButton(onClick = onDismiss) {
                            Text(text = "لغو")
                        }
                    }
                }
            }
        }
    }
}
/**
 * Scrollable column of every number in range; tapping an entry reports it, and the entry equal to
 * value is drawn larger, bold and pink.
 */
@Composable
fun NumberPicker(
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit
) {
    // The initial index is read only when the list state is first remembered, so a later value
    // change does not scroll the list; with range 1300..1403 and value 1375 the list opens with
    // index 75 at the top.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = value - range.first)
    LazyColumn(
        modifier = Modifier
            .height(150.dp)
            .width(80.dp),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One item per number, and index 0 maps to range.first, so index i shows range.first + i.
        items(range.count()) { index ->
            val number = range.first + index
            Text(
                text = number.toString().toPersianDigit(),
                modifier = Modifier
                    .padding(8.dp)
                    .clickable {
                        onValueChange(number)
                    },
                color = if (number == value) CynevexPink else CynevexBlack,
                fontSize = if (number == value) 22.sp else 16.sp,
                fontWeight = if (number == value) FontWeight.Bold else FontWeight.Normal,
                fontFamily = Ykan
            )
        }
    }
}

/**
 * Looks like a text field but is not editable; tapping it calls onClick to open the picker, and
 * the stored ASCII date is shown with Persian digits.
 */
@Composable
private fun RegisterBirthDateItem(
    birthDate: String,
    isError: Boolean,
    onClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "تاریخ تولد",
            modifier = Modifier.fillMaxWidth(),
            color = CynevexBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Ykan,
            textAlign = TextAlign.Start,
            style = TextStyle(textDirection = TextDirection.Rtl)
        )
        Spacer(Modifier.height(6.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(40.dp))
                .background(Color.Transparent, RoundedCornerShape(16.dp))
                .border(
                    1.dp,
                    if (isError) Color.Red else Color(0xFFFF9CB8),
                    RoundedCornerShape(40.dp)
                )
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (birthDate.isBlank())
                        "لطفاً تاریخ تولد خود را انتخاب کنید"
                    else
                        birthDate.toPersianDigit(),
                    color = if (birthDate.isBlank()) Color.Gray else CynevexBlack,
                    fontSize = 14.sp,
                    fontFamily = Ykan,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
                Icon(
                    painter = painterResource(R.drawable.calender),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = CynevexPink
                )
            }
        }
    }
}

/**
 * Registration form that collects name, hide choice and birth date, checks that name and date are
 * filled, and passes them to viewModel.submitProfile.
 */
@Composable
fun RegisterScreen(
    onNavigateToPending: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // These values are kept with remember, not rememberSaveable, so they are held only while this
    // composition lives.
    var fullName by remember { mutableStateOf("") }
    var hideFullNameFromDriver by remember { mutableStateOf(false) }
    var birthDate by remember { mutableStateOf("") }

    var showDatePicker by remember { mutableStateOf(false) }
    var dateError by remember { mutableStateOf(false) }
    var nameError by remember { mutableStateOf(false) }
    // The submit button stays disabled until both name and birth date are non-blank;
    // whitespace-only names count as blank.
    val isFormValid = fullName.isNotBlank() && birthDate.isNotBlank()
    val context = LocalContext.current

    val textStyle = TextStyle(
        color = CynevexBlack,
        fontSize = 16.sp,
        fontFamily = Ykan,
        textAlign = TextAlign.Start,
        textDirection = TextDirection.Rtl
    )
    val ltrTextStyle = TextStyle(
        color = CynevexBlack,
        fontSize = 16.sp,
        fontFamily = Ykan,
        textAlign = TextAlign.Start,
        textDirection = TextDirection.Ltr
    )
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = CynevexPink,
        focusedBorderColor = CynevexPink,
        unfocusedBorderColor = Color(0xFFFF9CB8),
        errorBorderColor = Color.Red
    )

    // When the name is edited so that a hidden preview would be blank, for example down to one
    // word, hide is switched off again so the checkbox never stays checked without something to
    // show.
    androidx.compose.runtime.LaunchedEffect(fullName) {
        if (hideFullNameFromDriver && getDriverDisplayNamePreview(fullName, true).isBlank()) {
            hideFullNameFromDriver = false
        }
    }

    // Runs again each time the state value changes; Success and Error are each acted on once and
    // then cleared through resetState, and other states do nothing.
    androidx.compose.runtime.LaunchedEffect(state) {
        when (val s = state) {
            is RegisterState.Success -> {
                viewModel.resetState()
                onNavigateToPending()
            }
            is RegisterState.Error -> {
                Toast.makeText(context, s.message, Toast.LENGTH_LONG).show()
                viewModel.resetState()
            }
            else -> Unit
        }
    }

    // The Box layers three columns: the logo pinned to the top, the form centered, and the submit
    // button pinned to the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logoapp),
                contentDescription = "Logo",
                modifier = Modifier.size(90.dp)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "محمل",
                color = CynevexPink,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
        }

        // The form scrolls on its own so it can still be reached when space is short.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            RegisterTextFieldItem(
                label = "نام و نام خانوادگی",
                value = fullName,
                onValueChange = {
                    fullName = it
                    nameError = false
                },
                placeholder = "لطفاً نام و نام خانوادگی خود را وارد کنید",
                textStyle = textStyle,
                colors = textFieldColors,
                isError = nameError,
                errorText = "لطفاً نام و نام خانوادگی را وارد کنید"
            )
            HideFullNameCheckboxItem(
                checked = hideFullNameFromDriver,
                fullName = getDriverDisplayNamePreview(fullName, hideFullNameFromDriver),
                onCheckedChange = { checked ->
                    val preview = getDriverDisplayNamePreview(fullName, checked)
                    if (checked && preview.isBlank()) {
                        nameError = true
                        hideFullNameFromDriver = false
                    } else {
                        hideFullNameFromDriver = checked
                    }
                }
            )

            RegisterBirthDateItem(
                birthDate = birthDate,
                isError = dateError,
                onClick = {
                    dateError = false
                    showDatePicker = true
                }
            )

            if (dateError) {
                Text(
                    text = "لطفاً تاریخ تولد را وارد کنید",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Red,
                    fontSize = 12.sp,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 40.dp)
        ) {
            // The label switches to a sending message while the view model is Loading, and the
            // button is disabled then as well, which blocks double submission.
            AppButton(
                text = if (state is RegisterState.Loading) "در حال ارسال..." else "درخواست تأیید پروفایل",
                onClick = {
                    nameError = fullName.isBlank()
                    dateError = birthDate.isBlank()
                    if (!nameError && !dateError) {
                        // The view model receives whether to show the name, which is the opposite
                        // of the hide checkbox.
                        viewModel.submitProfile(fullName, birthDate, !hideFullNameFromDriver)
                    }
                },
                modifier = Modifier.padding(bottom = 16.dp),
                enabled = isFormValid && state !is RegisterState.Loading
            )
        }
    }

    // The dialog is composed only while showDatePicker is true, which is why show is always passed
    // as true.
    if (showDatePicker) {
        JalaliDatePickerDialog(
            show = true,
            onDismiss = { showDatePicker = false },
            onConfirm = { y, m, d ->
                birthDate = String.format(Locale.US, "%04d/%02d/%02d", y, m, d)
                dateError = false
                showDatePicker = false
            }
        )
    }
}

/**
 * Labelled single-line outlined field with a gray RTL placeholder and an optional red error line
 * under it.
 */
@Composable
private fun RegisterTextFieldItem(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle,
    colors: TextFieldColors,
    isError: Boolean,
    errorText: String,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    Column(modifier = Modifier.fillMaxWidth()) {

        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = CynevexBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Ykan,
            textAlign = TextAlign.Start,
            style = TextStyle(textDirection = TextDirection.Rtl)
        )

        Spacer(Modifier.height(6.dp))

        // The fixed 56dp height matches the birth date box, and ImeAction.Next shows a next key on
        // the keyboard.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = Ykan,
                    textAlign = TextAlign.Start,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
            },
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = RoundedCornerShape(40.dp),
            colors = colors
        )

        if (isError) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = errorText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Red,
                fontSize = 12.sp,
                fontFamily = Ykan,
                textAlign = TextAlign.Start,
                style = TextStyle(textDirection = TextDirection.Rtl)
            )
        }
    }
}

/**
 * Gives the days that may be picked for a month, never past today; with today at 1403/05/10, month
 * 1403/05 gives 1..10 and 1403/04 gives 1..31.
 */
fun getAllowedDayRangeWithoutAgeLimit(
    year: Int,
    month: Int,
    today: JalaliDate
): IntRange {
    val daysInMonth = getDaysInJalaliMonth(year, month)

    return if (year == today.year && month == today.month) {
        // minOf guards the case where today's day is greater than the month's computed length.
        1..minOf(today.day, daysInMonth)
    } else {
        1..daysInMonth
    }
}

/**
 * In the current year only months up to today are allowed; any other year gives all 12, and later
 * years are already kept out by the year picker's range.
 */
fun getAllowedMonthRangeWithoutAgeLimit(
    year: Int,
    today: JalaliDate
): IntRange {
    return when {
        year == today.year -> 1..today.month
        else -> 1..12
    }
}

/**
 * Jalali months 1–6 have 31 days, 7–11 have 30, and month 12 has 29 or 30 depending on the leap
 * year; any other month number falls back to 30.
 */
fun getDaysInJalaliMonth(year: Int, month: Int): Int {
    return when (month) {
        in 1..6 -> 31
        in 7..11 -> 30
        12 -> if (isJalaliLeapYear(year)) 30 else 29
        else -> 30
    }
}
/**
 * Builds the name drivers would see: the whitespace-normalized full name, or when hiding, the
 * first letters of the first two words joined by a dot, so "ab  cd ef" gives "a.c"; a single word
 * with hide gives "".
 */
private fun getDriverDisplayNamePreview(name: String, hide: Boolean): String {
    // Runs of whitespace become one space after trimming, so split below yields non-empty words.
    val normalized = Pattern.compile("\\s+")
        .matcher(name.trim())
        .replaceAll(" ")

    if (normalized.isBlank()) return ""
    if (!hide) return normalized

    val parts = normalized.split(" ")
    // Fewer than two words gives no initials, which the checkbox handler treats as a name that
    // cannot be hidden.
    if (parts.size >= 2) {
        val first = parts.getOrNull(0)?.firstOrNull()?.toString().orEmpty()
        val second = parts.getOrNull(1)?.firstOrNull()?.toString().orEmpty()
        // The blank checks also cover characters that isBlank sees as whitespace but the \\s
        // pattern does not match.
        if (first.isNotBlank() && second.isNotBlank()) return "$first.$second"
        if (first.isNotBlank()) return first
        if (second.isNotBlank()) return second
    }
    return ""
}
/**
 * Converts today's device date from the Gregorian calendar to Jalali with integer arithmetic only.
 */
fun getTodayJalali(): JalaliDate {
    val calendar = Calendar.getInstance()
    val gYear = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so one is added to get 1–12.
    val gMonth = calendar.get(Calendar.MONTH) + 1
    val gDay = calendar.get(Calendar.DAY_OF_MONTH)

    // تبدیل میلادی به جلالی
    val gdm = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
    // Using the next year after February makes the leap-year terms below count the current year's
    // 29 February only once that date has passed.
    val gy2 = if (gMonth > 2) gYear + 1 else gYear
    // The division terms apply the Gregorian leap rules of every 4 years, not every 100, but every
    // 400, to build a running day count.
    var gDayNo = 355666 + 365 * gYear + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
    gDayNo += gDay + gdm[gMonth - 1]
    // Whole cycles are taken off by division, and the remainder is carried forward to find the
    // year within the last cycle.
    var jy = -1595 + 33 * (gDayNo / 12053)
    gDayNo %= 12053
    jy += 4 * (gDayNo / 1461)
    gDayNo %= 1461
    // Past the first 366 days of a four-year block, the rest are whole 365-day years, and the
    // remainder becomes the zero-based day of the year.
    if (gDayNo > 365) {
        jy += ((gDayNo - 1) / 365)
        gDayNo = (gDayNo - 1) % 365
    }
    var jm = 0
    var jd = 0
    // The first six months have 31 days, 186 in all; day index 0 gives 1/1, 185 gives 6/31 and 186
    // gives 7/1.
    if (gDayNo < 186) {
        jm = 1 + (gDayNo / 31)
        jd = 1 + (gDayNo % 31)
    } else {
        // From month 7 on every month is taken as 30 days, so index 216 gives month 8, day 1.
        jm = 7 + ((gDayNo - 186) / 30)
        jd = 1 + ((gDayNo - 186) % 30)
    }

    return JalaliDate(jy, jm, jd)
}

/**
 * Decides whether a Jalali year is leap by finding the segment of the break table that holds it
 * and taking the year's place in a 33-year pattern.
 */
fun isJalaliLeapYear(year: Int): Boolean {
    val breaks = intArrayOf(
        -61, 9, 38, 199, 426, 686, 756,
        818, 1111, 1181, 1210,
        1635, 2060, 2097, 2192,
        2262, 2324, 2394, 2456,
        3178
    )
    // Years before the first break or from the last break on return false and are not checked
    // further.
    if (year < breaks[0] || year >= breaks[breaks.size - 1]) return false

    var i = 1
    while (i < breaks.size) {
        val b1 = breaks[i - 1]
        val b2 = breaks[i]
        val cycle = b2 - b1
        var leapJ = year - b1
        // Only the first segment whose upper break is above the year is used, and its result is
        // returned right away.
        if (year < b2) {
            // Close to the end of a segment the offset is moved so the 33-year pattern lines up
            // with the segment's end instead of its start.
            if (cycle - leapJ < 6) {
                leapJ = leapJ - cycle + (cycle + 4) / 33 * 33
            }
            // Kotlin's % keeps the sign of the left side, so a negative result is shifted up by 4;
            // offset 0 gives 0 and is leap, while offset 32 gives -1, becomes 3, and is not.
            val leap = ((leapJ + 1) % 33 - 1) % 4
            return (if (leap < 0) leap + 4 else leap) == 0
        }
        i++
    }
    return false
}
