/*
 * Draws a driver chat from ChatViewModel's uiState and reports user actions back as SendMessage
 * events. One-off results (a toast, scrolling to the newest message, clearing the field) arrive on
 * the view model's effect stream. The typed draft lives here, not in the view model, and only the
 * ClearMessage effect empties it. The column stacks a header, a message area that takes the spare
 * height, a row of samples once they have loaded, and the input row.
 */
package com.cynevex.app.presentation.ui.chat

import android.widget.Toast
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.message.SampleMessageItem
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan

/**
 * Chat with the driver of the current travel: the messages polled by the view model, the sample
 * messages to send with one tap, and a field for free text.
 */
@Composable
fun ChatScreen(
    driverName: String,
    driverPhoto: String,
    onNavigateBack: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Each new uiState recomposes the screen; reading it inside the effect collector gets the
    // latest value, not the first one.
    val uiState by viewModel.uiState.collectAsState()
    // The LazyColumn and the ScrollDown effect share this state, so the effect scrolls the list
    // that is on screen.
    val listState = rememberLazyListState()
    // rememberSaveable keeps the draft through configuration changes such as rotation; the
    // MutableState itself is passed to onChatSendClick.
    val message = rememberSaveable { mutableStateOf("") }

    // Keyed on Unit, collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        // collect handles one effect at a time, so the next effect waits until animateScrollToItem
        // finishes.
        viewModel.effect.collect { effect ->
            when (effect) {
                is ChatViewModel.Effects.ShowToast ->
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                // The list starts with a spacer item, so the last message sits at index chats.size.
                ChatViewModel.Effects.ScrollDown ->
                    if (uiState.chats.isNotEmpty()) listState.animateScrollToItem(uiState.chats.size)
                ChatViewModel.Effects.ClearMessage -> message.value = ""
            }
        }
    }

    // Status bar and navigation bar padding keep the header and the input row clear of the system
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Header: back, the driver's photo and name
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            // An empty photo URL falls back to the logoapp drawable, and a URL that fails to load
            // shows the same drawable through error.
            AsyncImage(
                model = driverPhoto.ifEmpty { R.drawable.logoapp },
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(CircleShape),
                error = painterResource(R.drawable.logoapp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.size(8.dp))
            Text(text = driverName, fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        }

        // weight(1f) gives the message area whatever height the header, samples row and input row
        // leave.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The failure message shows only while chats is empty, so a failed poll leaves earlier
            // messages in view with no error over them.
            when (val state = uiState.state) {
                // The spinner and the failure text sit under the list, which is composed after
                // them in the same Box.
                ChatState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = CynevexPink
                )
                is ChatState.Fail -> if (uiState.chats.isEmpty()) Text(
                    text = state.message,
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                    fontFamily = Ykan
                )
                // Success adds nothing, because the list below is composed in every state.
                ChatState.Success -> Unit
            }
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The leading spacer item moves every message down one index: with 3 chats the
                // messages sit at 1 to 3 and the closing spacer at 4, so ScrollDown's target
                // chats.size is the last message.
                item { spacerItem(this) }
                items(uiState.chats) { chat ->
                    ChatBubble(chat.isRight, chat.message, chat.time, chat.isSeen)
                }
                item { spacerItem(this) }
            }
        }

        // The samples row is composed only after the samples load successfully; while they are
        // loading or have failed, it takes no space.
        if (uiState.samplesState == SamplesState.Success) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Tapping a chip sends its text right away and leaves the typed draft untouched.
                items(uiState.sampleMessages) { sample ->
                    Text(
                        text = sample.message,
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White)
                            .clickable { onSampleMessageClick(viewModel, sample) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        fontSize = 13.sp,
                        fontFamily = Ykan
                    )
                }
            }
        }

        // Message field and send button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the field take the width that the send button leaves.
            TextField(
                value = message.value,
                onValueChange = { message.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(text = "پیام", fontFamily = Ykan) }
            )
            // The state object is passed, so the handler reads the text as it is at the moment of
            // the tap.
            IconButton(onClick = { onChatSendClick(viewModel, message) }) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = CynevexPink)
            }
        }
    }
}

/**
 * One message: the passenger's own messages (isRight) sit on the right in pink with the seen mark,
 * the driver's on the left in white.
 */
@Composable
private fun ChatBubble(isRight: Boolean, message: String, time: String, isSeen: Boolean) {
    // Absolute arrangements ignore layout direction, so the passenger's bubbles stay on the right
    // even when the layout is right-to-left.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isRight) Arrangement.Absolute.Right else Arrangement.Absolute.Left
    ) {
        // widthIn caps a bubble at 280dp, so a long message wraps instead of spanning the whole
        // row.
        Column(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (isRight) CynevexPink else Color.White)
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(
                text = message,
                color = if (isRight) Color.White else Color.Black,
                fontSize = 14.sp,
                fontFamily = Ykan
            )
            // Example: a passenger message at time "12:30" that is not yet seen shows "12:30 ✓",
            // and once seen it shows "12:30 ✓✓"; driver messages show the time alone.
            Text(
                text = if (isRight) "$time ${if (isSeen) "✓✓" else "✓"}" else time,
                color = if (isRight) Color.White else Color.Gray,
                fontSize = 11.sp,
                fontFamily = Ykan
            )
        }
    }
}

// A tap on a sample message sends its text.
internal fun onSampleMessageClick(viewModel: ChatViewModel, item: SampleMessageItem) {
    // The sample's text is sent as is; nothing here checks or edits it.
    viewModel.onEvents(ChatViewModel.Events.SendMessage(item.message))
}

// The send button sends the typed text; the view model clears the field once it is sent.
internal fun onChatSendClick(viewModel: ChatViewModel, message: MutableState<String>) {
    viewModel.onEvents(ChatViewModel.Events.SendMessage(message.value))
}
