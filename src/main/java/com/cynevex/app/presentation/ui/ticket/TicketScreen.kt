package com.cynevex.app.presentation.ui.ticket

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.ticket.TicketDto
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexTitle
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun TicketScreen(
    viewModel: TicketViewModel,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onTicketClick: (String) -> Unit = {}
) {
    val ticketsState by viewModel.ticketsState.collectAsState()
    val addTicketState by viewModel.addTicketState.collectAsState()
    var showAddDialog by remember { mutableStateOf(false) }
    val isBanned by viewModel.isBanned.collectAsState()

    // fetch initial tickets and start polling when screen opens
    LaunchedEffect(Unit) {
        viewModel.fetchTickets()
        viewModel.startPollingTickets()
    }

    // handle add ticket success -> close dialog and reset add state
    LaunchedEffect(addTicketState) {
        when (addTicketState) {
            is ActionState.Success -> {
                showAddDialog = false
                // The dialog is hidden first, and the state returns to idle only after this short
                // pause.
                delay(150)
                viewModel.resetAddTicketState()
            }
            else -> Unit
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding()
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // top bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 34.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same size as the back button, so SpaceBetween keeps the title centred.
                Spacer(modifier = Modifier.size(40.dp))
                Text("پشتیبانی", color = CynevexTitle, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
                Card(
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { if (isBanned) viewModel.resetBanStatus(); onBackClick() },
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

            Box(modifier = Modifier.fillMaxSize()) {
                // Copies the delegated state into a local so each branch can smart-cast it.
                when (val s = ticketsState) {
                    is TicketListState.Idle, is TicketListState.Loading -> CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = CynevexPink
                    )
                    is TicketListState.Error -> ErrorState(
                        message = s.message,
                        onRetry = { viewModel.retryFetchTickets() },
                        modifier = Modifier.align(Alignment.Center)
                    )
                    is TicketListState.Empty -> EmptyState(
                        title = "پیامی برای شما یافت نشد",
                        subtitle = "برای ارتباط با پشتیبانی، از دکمه + استفاده کنید.",
                        modifier = Modifier.align(Alignment.Center)
                    )
                    is TicketListState.Success -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(bottom = 100.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Keys let rows keep their identity across polling refreshes. Ids must
                            // be unique, including the temporary optimistic card, or the list
                            // throws.
                            items(s.items, key = { it.id }) { ticket ->
                                TicketCardCynevex(ticket, onClick = { onTicketClick(ticket.id) })
                            }
                        }
                    }
                }

                // Declared after the list so it draws on top of it in every list state.
                FloatingActionButton(
                    onClick = { showAddDialog = true },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp)
                        .navigationBarsPadding(),
                    containerColor = CynevexGreen,
                    contentColor = Color.White
                ) {
                    Text("+")
                }
            }
        }

        // Add ticket dialog
        if (showAddDialog) {
            AddTicketDialog(
                state = addTicketState,
                onDismiss = { showAddDialog = false; viewModel.resetAddTicketState() },
                onSubmit = { subject, description ->
                    // optimistically add a temporary ticket card at the top
                    viewModel.optimisticAddTicketToTop(subject = subject)
                    viewModel.addTicket(subject = subject, description = description)
                }
            )
        }
    }
}

@Composable
private fun AddTicketDialog(
    state: ActionState,
    onDismiss: () -> Unit,
    onSubmit: (subject: String, description: String) -> Unit
) {
    // The dialog leaves composition whenever it is hidden, so both fields start empty on each
    // opening. After an error the dialog stays open and keeps what was typed.
    var subject by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    val isLoading = state is ActionState.Loading
    AlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {},
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        "ارسال پیام جدید",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "با وارد کردن اطلاعات زیر و ارسال آن میتوانید گفتگو جدید با پشتیبانی را شروع کنید، کارشناسان ما سریعا پاسخ می دهند.",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Gray,
                        fontSize = 13.sp,
                        fontFamily = Ykan,
                        textAlign = TextAlign.Right,
                        lineHeight = 18.sp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text("موضوع", fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan, textAlign = TextAlign.Start)
                    Spacer(modifier = Modifier.height(6.dp))
                    OutlinedTextField(
                        value = subject,
                        onValueChange = { if (it.length <= 40) subject = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(fontFamily = Ykan, textAlign = TextAlign.Right),
                        label = { Text("موضوع") },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = CynevexGreen,
                            unfocusedBorderColor = CynevexGreen.copy(alpha = 0.5f),
                            cursorColor = CynevexGreen
                        )
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Text("توضیحات", fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan, textAlign = TextAlign.Start)
                    Spacer(modifier = Modifier.height(6.dp))
                    // No length cap here. maxLines only limits how many lines are visible in the
                    // 120 dp box.
                    OutlinedTextField(
                        value = description,
                        onValueChange = { description = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        textStyle = TextStyle(fontFamily = Ykan, textAlign = TextAlign.Right),
                        label = { Text("توضیحات") },
                        maxLines = 5,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = CynevexGreen,
                            unfocusedBorderColor = CynevexGreen.copy(alpha = 0.5f),
                            cursorColor = CynevexGreen
                        )
                    )
                    if (state is ActionState.Error) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            state.message,
                            color = CynevexPink,
                            fontSize = 13.sp,
                            fontFamily = Ykan,
                            textAlign = TextAlign.Right
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    Button(
                        onClick = { onSubmit(subject, description) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        enabled = !isLoading && subject.trim().isNotEmpty() && description.trim().isNotEmpty(),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = CynevexGreen)
                    ) {
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            "ارسال پیام جدید",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                }
            }
        },
        shape = RoundedCornerShape(24.dp),
        containerColor = Color.White
    )
}

/**
 * A single ticket row: status label and local time on the end side, subject on the start side.
 */
@Composable
fun TicketCardCynevex(ticket: TicketDto, onClick: () -> Unit) {
    val status = ticket.status
    val statusText = mapTicketStatusText(status)
    val statusColor = mapTicketStatusColor(status)
    val isUnread = ticket.status.equals("unread", ignoreCase = true)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(25.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    statusText,
                    color = statusColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Ykan,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    formatToPersianTimeOnly1(ticket.createdAt),
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontFamily = Ykan,
                    maxLines = 1
                )
            }

            // The end padding reserves room for the status column, so a long subject ellipsizes
            // before reaching it.
            Text(
                text = ticket.subject,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(end = 110.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * When singleLine is true, both line counts are forced to 1 whatever minLines and maxLines are
 * passed.
 */
@Composable
private fun RoundedTextFieldLike(
    label: String,
    value: String,
    placeholder: String,
    singleLine: Boolean,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else 5,
    onValueChange: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = Ykan,
            style = MaterialTheme.typography.labelMedium
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = CynevexBackground,
            tonalElevation = 1.dp
        ) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                    fontFamily = Ykan
                ),
                singleLine = singleLine,
                maxLines = if (singleLine) 1 else maxLines,
                minLines = if (singleLine) 1 else minLines,
                decorationBox = { innerTextField ->
                    // show the placeholder while the field is blank
                    if (value.isBlank()) {
                        Text(
                            placeholder,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontFamily = Ykan,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    innerTextField()
                }
            )
        }
    }
}

// helpers

private fun mapTicketStatusText(status: String?): String {
    // Trims and lowercases with a fixed locale, so " Answered " and "ANSWERED" match the same case
    // regardless of device locale. A null or unknown status falls through to the generic label.
    val s = status?.trim()?.lowercase(Locale.US)
    return when (s) {
        "answered" -> "پاسخ داده شده"
        "unread" -> "خوانده نشده"
        "read" -> "خوانده شده"
        "closed" -> "بسته شده"
        else -> "نامشخص"
    }
}

/**
 * Must stay in step with mapTicketStatusText. Closed, null and unknown statuses all share gray.
 */
private fun mapTicketStatusColor(status: String?): Color {
    val s = status?.trim()?.lowercase(Locale.US)
    return when (s) {
        "closed" -> Color.Gray
        "unread" -> Color(0xFFFA627D)
        "answered" -> Color(0xFF16A34A)
        "read" -> Color(0xFF6B7280)
        else -> Color.Gray
    }
}

/**
 * Shows only the hour and minute of a server timestamp, in Tehran time. If no pattern parses the
 * input, the raw string is returned unchanged, so a bad value is displayed as-is and never throws.
 */
private fun formatToPersianTimeOnly1(dateTimeString: String): String {
    return try {
        // Order matters. The millisecond pattern fails at "." when the input has no milliseconds,
        // and the second pattern fails at "Z" when it does. The quoted 'Z' is a literal letter,
        // not a zone, so only the UTC zone set below makes these times UTC. parse(String) ignores
        // trailing text, so the space-separated form still matches when a suffix follows the
        // seconds, and it is read as UTC.
        val possibleFormats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss"
        )
        var parsed: Date? = null
        for (fmt in possibleFormats) {
            try {
                // A new formatter is built per attempt, so no SimpleDateFormat instance is ever
                // shared between calls or threads.
                val srcFmt = SimpleDateFormat(fmt, Locale.US)
                srcFmt.timeZone = TimeZone.getTimeZone("UTC")
                // Lenient parsing rolls out-of-range fields over instead of rejecting them; for
                // example, minute 60 becomes minute 0 of the next hour.
                srcFmt.isLenient = true
                parsed = srcFmt.parse(dateTimeString)
                if (parsed != null) break
            } catch (_: Exception) {}
        }
        if (parsed == null) return dateTimeString

        // فقط ساعت و دقیقه (مثل 14:35)
        val destFmt = SimpleDateFormat("HH:mm", Locale("fa")).apply {
            // With Tehran's +03:30 offset, an input of 11:05 UTC is shown as 14:35.
            timeZone = TimeZone.getTimeZone("Asia/Tehran")
        }
        destFmt.format(parsed)
    } catch (_: Exception) {
        // Also catches failures in creating or running the output formatter, falling back to the
        // raw input.
        dateTimeString
    }
}
