/*
 * Lists `store.matches` as cards in a lazy column, or shows a hint when there are none. Each
 * card's click goes through `OpenMatchAction` to `onOpen`, which opens that match's chat.
 * `MatchCardContent` draws the card's body.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Every match, newest first; a tap opens its chat. */
@Composable
fun MatchesScreen(store: AppStore, onOpen: (Match) -> Unit) {
    val matches = store.matches
    if (matches.isEmpty()) {
        Text("No matches yet. Swipe right on a gig to help out!", Modifier.padding(24.dp), color = Color.Gray)
        return
    }
    LazyColumn(contentPadding = PaddingValues(12.dp)) {
        // Items are keyed by match id, so a card's state follows its match when the order changes.
        // For example, the tests expect a match to move above another after a message is sent.
        items(
            matches.size,
            key = MatchesItemKey({ (it as Match).id }, matches),
            contentType = MatchesItemContentType(MatchesItemContentTypeDefault, matches),
        ) { i ->
            val match = matches[i]
            Card(OpenMatchAction(onOpen, match), Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                with(MatchCardContent(match)) { invoke() }
            }
        }
    }
}
