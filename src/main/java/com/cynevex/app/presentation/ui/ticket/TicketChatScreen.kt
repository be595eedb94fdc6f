/*
 * Renders the conversation of one support ticket. TicketChatScreen collects the message-list and
 * send states from TicketViewModel and shows one of four things: a spinner, an error with a retry
 * button, an empty notice, or a LazyColumn of ChatBubble rows. ChatInputBar sits in the bottom
 * bar. Messages are fetched only while the view model is still Idle. Polling runs for as long as
 * the screen is composed, and the send state is reset when the screen leaves. The typed text is
 * saveable local state that is handed to sendTicketMessage on send, and each bubble formats its
 * timestamp through formatToPersianTimeOnly.
 */
package com.cynevex.app.presentation.ui.ticket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Mahmelfill
import com.cynevex.app.ui.theme.Ykan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Draws one message. isMine chooses both the fill colour and the side: the user's own messages
 * align to TopStart and admin replies to TopEnd. A bubble is never wider than 66% of the row, so
 * on a 360dp row it tops out at 237.6dp.
 */
@Composable
private fun ChatBubble(dto: TicketMessageDto, isMine: Boolean) {
    // A blank description becomes a single space, so the first Text still takes up one line of
    // height and the bubble does not shrink to just its timestamp.
    val text = dto.description.ifBlank { " " }
    val alignment = if (isMine) Alignment.TopStart else Alignment.TopEnd
    BoxWithConstraints(
        Modifier
            .fillMaxWidth(),
        contentAlignment = alignment
    ) {
        Surface(
            modifier = Modifier.widthIn(max = maxWidth * 0.66f),
            shape = RoundedCornerShape(16.dp),
            color = if (isMine) Mahmelfill else Color.White,
            tonalElevation = 1.dp,
            border = BorderStroke(1.dp, Color(0xFFE0E0E0))
        ) {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                Text(text = text, fontFamily = Ykan, color = Color.Black)
                Spacer(Modifier.height(4.dp))
                Text(
                    text = formatToPersianTimeOnly(dto.createdAt),
                    modifier = Modifier.align(Alignment.End),
                    fontSize = 11.sp,
                    fontFamily = Ykan,
                    color = Color.Gray
                )
                // Only the literal status values "sending" and "failed" add an extra line under
                // the time. Any other status, including null, shows only the text and the time.
                if (dto.status == "sending") {
                    Spacer(Modifier.height(2.dp))
                    Text("در حال ارسال...", fontSize = 10.sp, fontFamily = Ykan, color = Color.Gray)
                }
                if (dto.status == "failed") {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "ارسال نشد",
                        fontSize = 10.sp,
                        fontFamily = Ykan,
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}


/**
 * Stateless input row. The caller owns the text and the sending flag, and this composable only
 * reports edits and send taps. The send button comes first in the Row and the text field takes the
 * remaining weight.
 */
@Composable
fun ChatInputBar(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    sending: Boolean = false,
) {
    // Sending is allowed only when the text has a non-whitespace character and no send is in
    // flight. This one flag drives both the button colour and whether the button is enabled.
    val isActive = text.isNotBlank() && !sending
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .border(1.dp, Color(0xFFE3E3E3), RoundedCornerShape(24.dp))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(if (isActive) Color(0xFFE91E63) else Color(0xFFCCCCCC)),
            contentAlignment = Alignment.Center
        ) {
            IconButton(
                onClick = onSend,
                enabled = isActive,
                modifier = Modifier
                    .fillMaxSize()

            ) {
                // While sending, a small spinner replaces the send icon. The button stays disabled
                // because isActive is false.
                if (sending) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                        color = Color.White
                    )
                } else {
                    Icon(
                        painter = painterResource(com.cynevex.app.R.drawable.send),
                        contentDescription = "ارسال",
                        modifier = Modifier.size(20.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Spacer(Modifier.width(8.dp))

        // The field is disabled during a send, so the text cannot change between the tap and the
        // moment the caller clears it. It grows from one line up to three lines.
        BasicTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 44.dp),
            enabled = !sending,
            textStyle = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 14.sp,
                fontFamily = Ykan
            ),
            maxLines = 3,
            minLines = 1,
            decorationBox = { inner ->
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 10.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder checks isEmpty rather than isBlank, so text made only of
                    // spaces hides the placeholder while the send button stays disabled.
                    if (text.isEmpty()) {
                        Text(
                            "بنویس...",
                            color = Color.Gray,
                            fontSize = 14.sp,
                            fontFamily = Ykan
                        )
                    }
                    inner()
                }
            }
        )
    }
}

/**
 * Wires TicketViewModel to the chat UI for ticketId. The view model comes from Hilt, so its states
 * outlive this composable and are shared by the effects below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketChatScreen(
    ticketId: String,
    onBackClick: () -> Unit,
    viewModel: TicketViewModel = androidx.hilt.navigation.compose.hiltViewModel()
) {
    val state by viewModel.messagesState.collectAsState()
    val sendState by viewModel.sendMessageState.collectAsState()
    // rememberSaveable keeps the draft text across configuration changes and process recreation.
    var input by rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()

    LaunchedEffect(ticketId) {
        // The check reads messagesState.value directly and fetches only from Idle. If the view
        // model already holds Loading, Success, Error or Empty, returning to this screen does not
        // start a second load. A blank ticketId never fetches.
        if (ticketId.isNotBlank() && viewModel.messagesState.value is TicketMessagesState.Idle) {
            viewModel.fetchTicketMessages(ticketId)
        }
    }

    LaunchedEffect(state) {
        val list = (state as? TicketMessagesState.Success)?.items.orEmpty()
        if (list.isNotEmpty()) {
            // The LazyColumn holds a leading spacer at index 0, the messages at indices 1 through
            // n, and a trailing spacer at n+1. Scrolling to list.size therefore lands on the last
            // message: with 5 messages it targets index 5. This runs on every new state, so each
            // poll result also scrolls to the bottom.
            listState.animateScrollToItem(list.size)
        }
    }

    // ریست وضعیت ارسال هنگام ترک صفحه
    DisposableEffect(Unit) {
        onDispose { viewModel.resetSendMessageState() }
    }

    // Polling: اجرای نظارتی هنگام حضور در صفحه
    DisposableEffect(ticketId) {
        // Keyed on ticketId, so a new id first runs the old onDispose (stopPolling and reset) and
        // then starts polling for the new id.
        viewModel.startPolling(ticketId)
        onDispose {
            viewModel.stopPolling()
            viewModel.resetSendMessageState()
        }
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            Surface(modifier = Modifier.fillMaxWidth(), shadowElevation = 4.dp) {
                CenterAlignedTopAppBar(
                    title = { Text("") },
                    navigationIcon = { },
                    actions = {
                        IconButton(onClick = onBackClick) {
                            Icon(painter = painterResource(com.cynevex.app.R.drawable.send), contentDescription = null)
                        }
                    }
                )
            }
        },
        bottomBar = {
            val sendState2 = sendState
            // سطح ۱۸۰ درجه چرخانده و محتوا دوباره برگردانده می‌شود، پس سایه بالای نوار می‌افتد
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .graphicsLayer { rotationZ = 180f },
                shadowElevation = 8.dp
            ) {
                ChatInputBar(
                    text = input,
                    onTextChange = { input = it },
                    onSend = {
                        val value = input.trim()
                        if (value.isNotEmpty()) {
                            // The trimmed text is sent, and the field is cleared as soon as the
                            // call is handed off, not after the send result comes back.
                            viewModel.sendTicketMessage(ticketId, value)
                            input = ""
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer { rotationZ = 180f },
                    sending = sendState2 is ActionState.Loading
                )
            }
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // state is a delegated property, so Kotlin cannot smart-cast it. That is why the
            // branches below cast it explicitly.
            when (state) {
                is TicketMessagesState.Idle, is TicketMessagesState.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = CynevexPink)
                }
                is TicketMessagesState.Error -> {
                    // The view model supplies the error text, and the retry button calls
                    // retryFetchMessages rather than fetchTicketMessages with ticketId.
                    val msg = (state as TicketMessagesState.Error).message
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(msg, color = Color.Gray, fontFamily = Ykan)
                        Spacer(Modifier.height(12.dp))
                        AppButton("تلاش مجدد", { viewModel.retryFetchMessages() })
                    }
                }
                is TicketMessagesState.Empty -> {
                    Text(
                        "پیامی برای نمایش وجود ندارد",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Gray,
                        fontFamily = Ykan
                    )
                }
                is TicketMessagesState.Success -> {
                    // A message is treated as the user's own when its sender is null or has no
                    // adminInfo. Keying items by id lets Compose keep each row's state when
                    // polling inserts messages. LazyColumn requires these keys to be unique.
                    val list = (state as TicketMessagesState.Success).items
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 12.dp),
                        contentPadding = PaddingValues(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The two spacer items add extra space at each end on top of
                        // contentPadding. They also offset message indices by one, which the
                        // auto-scroll above relies on.
                        item { Spacer(Modifier.height(8.dp)) }
                        items(list, key = { it.id }) { msg ->
                            val isMine = (msg.sender?.adminInfo == null)
                            ChatBubble(dto = msg, isMine = isMine)
                        }
                        item { Spacer(Modifier.height(8.dp)) }
                    }
                }
            }
        }
    }
}

/**
 * Turns a UTC timestamp string into a Tehran-time HH:mm label. It tries three patterns in order
 * and stops at the first that parses. If none parses, or anything else throws, the original string
 * is returned unchanged, so an empty input also comes back empty.
 */
fun formatToPersianTimeOnly(isoUtc: String): String {
    return try {
        // The 'Z' in the first two patterns is a quoted literal, not a zone field. The UTC zone is
        // set explicitly instead, and the third pattern, which has no marker at all, is read as
        // UTC too.
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss"
        )
        var date: Date? = null
        for (p in patterns) {
            try {
                // A failed pattern throws ParseException, which is swallowed so the loop moves on.
                // An input with milliseconds fails the second pattern at the '.', which is why the
                // first pattern has to come before it.
                val fmt = SimpleDateFormat(p, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = true }
                date = fmt.parse(isoUtc)
                if (date != null) break
            } catch (_: Exception) { }
        }
        if (date == null) return isoUtc
        // The output uses the Asia/Tehran zone. With a +03:30 offset, for example, 08:15 UTC shows
        // as 11:45. A new formatter is built on each call, so no SimpleDateFormat instance is
        // shared between calls.
        SimpleDateFormat("HH:mm", Locale("fa")).apply { timeZone = TimeZone.getTimeZone("Asia/Tehran") }.format(date)
    } catch (_: Exception) { isoUtc }
}
