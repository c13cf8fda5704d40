/*
 * Renders one match's conversation as a header, a scrolling list of message bubbles and a composer
 * row, all reading from the same `match` and `store`. The draft text lives in remembered state
 * that is handed to the input row, so it survives recomposition. The list's scroll state is shared
 * with an effect that follows the newest message whenever the count of messages changes.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale

/** One conversation: header with back arrow, the messages, and the composer. */
@Composable
fun ChatScreen(store: AppStore, match: Match, onBack: () -> Unit) {
    val input = remember { mutableStateOf("") }
    // The 24-hour formatter is remembered so it is built once per composition rather than on every
    // recomposition while typing.
    val fmt = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    val messages = match.messages
    val list = rememberLazyListState()
    val bubble = ChatItemContent(messages, fmt)
    // Keyed on the size, so the effect restarts only when a message is added: with 5 messages it
    // scrolls to index 4. The guard skips an empty chat, where the target would be -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) list.animateScrollToItem(messages.size - 1) }
    Column(Modifier.fillMaxSize()) {
        ChatHeader(onBack, match)
        LazyColumn(
            Modifier.weight(1f).fillMaxSize().background(Color(0xFFF2F0F7)),
            list,
            PaddingValues(12.dp),
        ) {
            items(
                messages.size,
                // The user's message and its reply share a timestamp, so the side is part of the key.
                key = LazyItemKey({ (it as Message).let { m -> "${m.ts}-${m.fromMe}" } }, messages),
                contentType = LazyItemContentType(NullItemValue, messages),
                itemContent = bubble,
            )
        }
        // The trailing `()` invokes the value that `ChatInputRow` returns, inside this column.
        ChatInputRow(input, store, match)()
    }
}
