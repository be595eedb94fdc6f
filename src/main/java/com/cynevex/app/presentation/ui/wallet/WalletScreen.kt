package com.cynevex.app.presentation.ui.wallet

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.transaction.TransactionDto
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.component.toPersianPrice
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Mahmelfills
import com.cynevex.app.ui.theme.RedFill
import com.cynevex.app.ui.theme.ykan
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

@Composable
fun DetailRow(label: String, value: String, textDirection: TextDirection = TextDirection.Rtl) {
    // Layout is forced to LTR so the value always sits at the left edge and the label at the
    // right, whatever the app direction is. The value's own text direction is controlled
    // separately by textDirection.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                value,
                color = Color.DarkGray,
                fontFamily = ykan,
                fontSize = 13.sp,
                style = TextStyle(textDirection = textDirection)
            )
            Text(label, color = Color.Gray, fontFamily = ykan, fontSize = 13.sp)
        }
    }
}

@Composable
fun SimpleDropdownMenu(onFilterChanged: (String) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // The initial selection matches the first option. The chosen label string itself is passed to
    // onFilterChanged, so the view model receives these exact Persian labels.
    var selected by remember { mutableStateOf("همه") }

    val options = listOf("همه", "شارژ کیف پول", "پرداخت آنلاین", "پرداخت با کیف پول")

    Box(modifier = Modifier.width(150.dp).background(Color.White, RoundedCornerShape(24.dp))){
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .clickable{ expanded = true }
                .border(1.dp, Color.Gray, RoundedCornerShape(24.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ){
            Text(text = selected,
                color = Color.DarkGray,
                fontFamily = ykan,
                fontSize = 14.sp
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = Color.DarkGray)
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(150.dp).background(Color.White),
            offset = DpOffset(0.dp, 8.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            // index is only used to skip the divider after the final option.
            options.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Text(item, fontFamily = ykan, textAlign = TextAlign.Right, modifier = Modifier.fillMaxWidth())
                    },
                    onClick = {
                        selected = item
                        expanded = false
                        onFilterChanged(item)
                    }
                )
                // No divider after the last option
                if (index < options.lastIndex) {
                    HorizontalDivider(color = Color.LightGray)
                }
            }
        }
    }
}

@Composable
fun TransactionCard(item: TransactionDto, isSelected: Boolean, onCardClick: () -> Unit) {
    val label: String
    val color: Color
    val icon: Int
    // Types not listed here get a generic label, a gray tint and the pay icon.
    when (item.type) {
        "wallet" -> {
            label = "شارژ کیف پول"
            color = CynevexGreen
            icon = R.drawable.chargewallet
        }
        "pay" -> {
            label = "پرداخت آنلاین"
            color = RedFill
            icon = R.drawable.pay
        }
        "request" -> {
            label = "درخواست برداشت"
            color = Color(0xFFFF9800)
            icon = R.drawable.pay
        }
        "pay_by_wallet" -> {
            label = "پرداخت با کیف پول"
            color = CynevexPink
            icon = R.drawable.paywallet
        }
        else -> {
            label = "تراکنش"
            color = Color.Gray
            icon = R.drawable.pay
        }
    }

    val status: String
    when (item.status) {
        "pending" -> {
            status = "در انتظار"
        }
        "accepted" -> {
            status = "موفق"
        }
        "rejected" -> {
            status = "رد شده"
        }
        else -> {
            // Status values not listed are shown as they come, and a null status shows "---".
            status = item.status ?: "---"
        }
    }

    // A null or blank description is shown as "---".
    val description = item.description?.takeIf { it.isNotBlank() } ?: "---"
    val dateTime = formatTransactionDateTimeTehran(item.createdAt)


    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onCardClick()
            },
        shape = RoundedCornerShape(25.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null price is displayed as 0.
                Text(
                    "${(item.price ?: 0L).toPersianPrice} تومان",
                    color = CynevexBlack,
                    fontFamily = ykan,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Black,
                    style = TextStyle(textDirection = TextDirection.Rtl)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(label, color = Color.Black, fontFamily = ykan, fontSize = 15.sp)
                    Spacer(Modifier.width(12.dp))
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = color
                    )
                }
            }

            AnimatedVisibility(visible = isSelected) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(Modifier.height(16.dp))
                    HorizontalDivider(thickness = 0.5.dp, color = Color.LightGray)
                    Spacer(Modifier.height(12.dp))

                    DetailRow("توضیحات", description)
                    // The date string runs year/month/day then time, so it is laid out LTR to keep
                    // that order.
                    DetailRow("تاریخ و ساعت", dateTime, TextDirection.Ltr)
                    DetailRow("نوع", label)
                    DetailRow("وضعیت", status)
                }
            }
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletScreen(
    onBackClick: () -> Unit,
    viewModel: WalletViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val transactions by viewModel.transactions.collectAsState()
    val transactionState by viewModel.transactionState.collectAsState()
    val walletBalance by viewModel.walletBalance.collectAsState()
    val balanceState by viewModel.balanceState.collectAsState()
    val chargeLoading by viewModel.chargeLoading.collectAsState()
    val paymentUrl by viewModel.paymentUrl.collectAsState()
    val chargeError by viewModel.chargeError.collectAsState()

    var expandedTransactionId by remember { mutableStateOf<String?>(null) }
    val formattedBalance = remember(walletBalance) { walletBalance.toPersianPrice }

    // With skipPartiallyExpanded, the sheet opens straight to full height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isBottomSheetOpen by remember { mutableStateOf(false) }

    var topUpAmount by remember { mutableStateOf("") }
    var shouldRefreshOnResume by remember { mutableStateOf(false) }

    // Closing the sheet also clears the entered amount, so reopening it starts empty.
    val dismissBottomSheet: () -> Unit = {
        isBottomSheetOpen = false
        topUpAmount = ""
    }

    // This runs whenever paymentUrl changes. Null or blank values do nothing.
    LaunchedEffect(paymentUrl) {
        paymentUrl?.let { redirectUrl ->
            if (redirectUrl.isNotBlank()) {
                // Closing the sheet and clearing the amount here mirrors dismissBottomSheet before
                // the app hands off to the payment page.
                isBottomSheetOpen = false
                topUpAmount = ""
                // This is set before leaving the app so the ON_RESUME observer knows to reload the
                // balance and transactions when the user comes back.
                shouldRefreshOnResume = true

                val paymentIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
                // If no app can handle the URL, startActivity throws ActivityNotFoundException and
                // the following line is not reached.
                context.startActivity(paymentIntent)
                // The URL is handed back to the view model only after the browser has been
                // launched.
                viewModel.clearPaymentUrl()
            }
        }
    }

    // The error is shown once as a toast and then handed back to the view model. Null or blank
    // messages are ignored.
    LaunchedEffect(chargeError) {
        chargeError?.let { errorMessage ->
            if (errorMessage.isNotBlank()) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                viewModel.clearChargeError()
            }
        }
    }

    // Reload the wallet when the user comes back from the payment page
    DisposableEffect(lifecycleOwner) {
        // Because shouldRefreshOnResume is delegated to remembered state, the observer reads its
        // current value on each event rather than the value at registration. Only a resume that
        // follows a payment redirect triggers a reload.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && shouldRefreshOnResume) {
                // The flag is cleared before refreshing, so each return from the payment page
                // reloads only once.
                shouldRefreshOnResume = false
                viewModel.refreshWalletScreen()
            }
        }

        // The observer is registered per lifecycleOwner and removed in onDispose. This prevents an
        // old owner from keeping a reference to this screen.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val unavailableBalanceText = "دریافت موجودی انجام نشد"

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
    ) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 34.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "کیف پول",
                    color = CynevexTitle,
                    fontFamily = ykan,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black
                )
                Card(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(40.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                onBackClick.invoke()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.back),
                            contentDescription = "بازگشت",
                            tint = Color.Gray,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 70.dp),
                shape = RoundedCornerShape(25.dp),
                colors = CardDefaults.cardColors(containerColor = Mahmelfills),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                when (val state = balanceState) {
                    is WalletBalanceState.Loading -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    painter = painterResource(R.drawable.pay),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = RedFill
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    "موجودی فعلی",
                                    color = RedFill,
                                    fontFamily = ykan,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Black
                                )
                            }
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                color = RedFill,
                                strokeWidth = 2.dp
                            )
                        }
                    }

                    is WalletBalanceState.Success -> {
                        // Only a negative balance is shown in red. Zero and positive balances use
                        // blue.
                        val balanceColor = if (state.balance < 0L) RedFill else Color(0xFF2196F3)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    painter = painterResource(R.drawable.pay),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = balanceColor
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    "موجودی فعلی",
                                    color = balanceColor,
                                    fontFamily = ykan,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Black
                                )
                            }
                            Text(
                                "${state.balance.toPersianPrice} تومان",
                                color = balanceColor,
                                fontFamily = ykan,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Black,
                                style = TextStyle(textDirection = TextDirection.Rtl)
                            )
                        }
                    }

                    is WalletBalanceState.Error -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                unavailableBalanceText,
                                color = RedFill,
                                fontFamily = ykan,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Black
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // A failed balance load is retried through retryLoadProfile.
                            TextButton(onClick = { viewModel.retryLoadProfile() }) {
                                Text("تلاش مجدد", fontFamily = ykan)
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "تراکنش\u200cها",
                    color = Color.Black,
                    fontFamily = ykan,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                )
                SimpleDropdownMenu(onFilterChanged = { selectedFilter -> viewModel.loadTransactions(selectedFilter) })
            }
            Spacer(modifier = Modifier.height(24.dp))

            // This box takes all the height left under the header. The top-up button floats over
            // the bottom of the list.
            Box(modifier = Modifier.weight(1f)) {
                when (val state = transactionState) {
                    is TransactionListState.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = CynevexGreen
                        )
                    }

                    is TransactionListState.Empty -> {
                        Text(
                            "تراکنشی یافت نشد",
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 32.dp),
                            fontFamily = ykan
                        )
                    }

                    is TransactionListState.Error -> {
                        Column(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 32.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = state.message, color = Color.Gray, fontFamily = ykan)
                            Spacer(modifier = Modifier.height(12.dp))
                            AppButton(
                                text = "تلاش مجدد",
                                onClick = { viewModel.retryLoadTransactions() },
                                backgroundColor = CynevexPink
                            )
                        }
                    }

                    is TransactionListState.Success -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = 100.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            items(
                                items = state.items,
                                key = { dto -> dto.id ?: dto.createdAt ?: UUID.randomUUID().toString() }
                            ) { dto ->
                                TransactionCard(dto, expandedTransactionId != null && expandedTransactionId == dto.id) {
                                    // Clicking the open card closes it. Clicking another card
                                    // moves the expansion there, so at most one card is expanded
                                    // at a time.
                                    expandedTransactionId = if (expandedTransactionId == dto.id) null else dto.id
                                }
                            }
                        }
                    }
                }

                AppButton(
                    text = "افزایش موجودی",
                    onClick = { isBottomSheetOpen = true },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    backgroundColor = CynevexGreen
                )
            }
        }

        // The sheet is only composed while this flag is true. Dismissing it removes it from
        // composition.
        if (isBottomSheetOpen) {
            ModalBottomSheet(
                onDismissRequest = dismissBottomSheet,
                sheetState = bottomSheetState,
                containerColor = CynevexBackground
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                ) {
                    Text(
                        "افزایش موجودی کیف پول",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color.Black,
                        fontFamily = ykan,
                        fontSize = 20.sp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "مقدار",
                            color = Color.Black,
                            fontFamily = ykan,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                        OutlinedTextField(
                            value = topUpAmount,
                            onValueChange = { input ->
                                // Keep at most 8 digits and cap the amount at 20,000,000
                                val digits = toEnglishDigitsOnly(input).take(8)
                                val parsedAmount = digits.toLongOrNull()
                                topUpAmount = if (parsedAmount != null && parsedAmount > 20000000L) "20000000" else digits
                            },
                            modifier = Modifier.weight(1f),
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = ykan,
                                textAlign = TextAlign.Center,
                                textDirection = TextDirection.Ltr
                            ),
                            placeholder = { Text("0", fontFamily = ykan) },
                            suffix = { Text("تومان", fontFamily = ykan) },
                            visualTransformation = ThousandSeparatorVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            shape = RoundedCornerShape(30.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                focusedBorderColor = Color.Gray,
                                unfocusedBorderColor = Color.Gray
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    AppButton(
                        text = "به زودی",
                        onClick = {
                            Toast.makeText(
                                context,
                                "درگاه پرداخت به زودی فعال می\u200cشود",
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = Color.Gray
                    )
                }
            }
        }
    }
}

/**
 * Returns the Tehran local time as a Jalali date in Persian digits, following the pattern
 * yyyy/MM/dd - HH:mm. Null, blank or unparseable input gives "---".
 */
private fun formatTransactionDateTimeTehran(dateString: String?): String {
    if (dateString.isNullOrBlank()) return "---"

    val utcDate = parseUtcIsoDate(dateString) ?: return "---"

    val tehranZone = TimeZone.getTimeZone("Asia/Tehran")
    // Locale.US keeps this a Gregorian calendar, because some locales return a different calendar
    // system from getInstance.
    val tehranCalendar = Calendar.getInstance(tehranZone, Locale.US).apply {
        time = utcDate
    }

    val gYear = tehranCalendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, while gregorianToJalali expects 1 to 12.
    val gMonth = tehranCalendar.get(Calendar.MONTH) + 1
    val gDay = tehranCalendar.get(Calendar.DAY_OF_MONTH)
    val hour = tehranCalendar.get(Calendar.HOUR_OF_DAY)
    val minute = tehranCalendar.get(Calendar.MINUTE)

    val (jYear, jMonth, jDay) = gregorianToJalali(gYear, gMonth, gDay)
    // Locale.US makes the format produce ASCII digits, which toPersianDigit then converts.
    val persianDate = String.format(Locale.US, "%04d/%02d/%02d - %02d:%02d", jYear, jMonth, jDay, hour, minute)
    return persianDate.toPersianDigit()
}

/**
 * Inserts a comma every three characters counted from the right. For example, "1234567" becomes
 * "1,234,567" and "123" stays "123". Blank input returns "".
 */
fun addThousandSeparators(value: String): String {
    if (value.isBlank())
        return ""

    return value
        .reversed()
        .chunked(3)
        .joinToString(",")
        .reversed()
}

/**
 * Accepts only UTC timestamps with a literal trailing Z, with or without milliseconds. Anything
 * else returns null. A new SimpleDateFormat is created per attempt because instances are not safe
 * to share across threads.
 */
private fun parseUtcIsoDate(dateString: String): Date? {
    val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")

    for (pattern in patterns) {
        try {
            return SimpleDateFormat(pattern, Locale.US).apply {
                // The 'Z' in the pattern is quoted text, not a zone field, so the zone has to be
                // fixed to UTC here for the instant to be read correctly.
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(dateString)
        } catch (_: Exception) {
        }
    }

    return null
}

/**
 * Maps Persian digits ۰–۹ to 0–9, then drops every non-digit character, such as separators, spaces
 * and signs. Note that isDigit accepts any Unicode decimal digit, not only the ones mapped above.
 * Empty input returns "".
 */
private fun toEnglishDigitsOnly(input: String): String {
    return input
        .replace('۰', '0')
        .replace('۱', '1')
        .replace('۲', '2')
        .replace('۳', '3')
        .replace('۴', '4')
        .replace('۵', '5')
        .replace('۶', '6')
        .replace('۷', '7')
        .replace('۸', '8')
        .replace('۹', '9')
        .filter { it.isDigit() }
}

private fun isGregorianLeapYear(year: Int): Boolean {
    return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
}

/**
 * Converts a Gregorian date with a 1-based month and day into a Jalali (year, month, day) triple
 * using integer arithmetic only. For example, 2024-03-20 gives (1403, 1, 1) and 2024-03-19 gives
 * (1402, 12, 29). Inputs are not range-checked.
 */
private fun gregorianToJalali(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
    val gdm = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    val jdm = intArrayOf(31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29)

    val gregorianMonth = gm - 1
    val gregorianDay = gd - 1

    // Integer division truncates here, so the day count only holds for the year range the
    // constants were chosen around. For gy = 2024 this line gives 154760 + 106 - 5 + 2 = 154863.
    var gregorianDayNo = 365 * (gy - 1600) + (gy - 1597) / 4 - (gy - 1501) / 100 + (gy - 1201) / 400
    for (i in 0 until gregorianMonth) {
        gregorianDayNo += gdm[i]
    }
    // gregorianMonth is zero-based, so > 1 means March or later. Only then has the extra leap day
    // already passed.
    if (gregorianMonth > 1 && isGregorianLeapYear(gy)) {
        gregorianDayNo++
    }
    gregorianDayNo += gregorianDay

    // For 2024-03-20 the running count is 154942, so this becomes 154863. That splits as 12 ×
    // 12053 with 10227 left, and 10227 is exactly 7 × 1461.
    var jalaliDayNo = gregorianDayNo - 79
    val j129 = jalaliDayNo / 12053
    jalaliDayNo %= 12053

    var jalaliYear = 979 + 33 * j129 + 4 * (jalaliDayNo / 1461)
    jalaliDayNo %= 1461

    // A remainder of 366 or more is split into further 365-day years after dropping one day. For
    // example, 1460 adds (1459 / 365) = 3 years and leaves day index 1459 % 365 = 364.
    if (jalaliDayNo >= 366) {
        jalaliYear += (jalaliDayNo - 1) / 365
        jalaliDayNo = (jalaliDayNo - 1) % 365
    }

    var jalaliMonth = 0
    // The loop stops at index 11, so the last month takes whatever days remain. In a 366-day year
    // that can be a 30th day, even though jdm lists 29.
    while (jalaliMonth < 11 && jalaliDayNo >= jdm[jalaliMonth]) {
        jalaliDayNo -= jdm[jalaliMonth]
        jalaliMonth++
    }

    // Month and day are turned back from zero-based counters to 1-based values.
    return Triple(jalaliYear, jalaliMonth + 1, jalaliDayNo + 1)
}
