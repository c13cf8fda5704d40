/*
 * Shows the first gig of `store.deck` as a card that follows the finger and tilts with its
 * horizontal offset. Each drag delta is applied through `swipeCardDrag` to two `Animatable`
 * offsets. On release, `swipeCardSettle` compares the horizontal offset with 30% of the card's
 * width. A right swipe calls `store.like` and passes the resulting match to `onOpen`, and a left
 * swipe calls `store.pass`. When the deck is empty, a message replaces the card.
 */
package xyz.syvoro.lendahand

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/** The top gig of the deck as a card: swipe right to like and open the chat, left to pass. */
@Composable
fun DiscoverScreen(store: AppStore, onOpen: (Match) -> Unit) {
    // `firstOrNull` turns an empty deck into null, which is handled next, instead of throwing.
    val gig = store.deck.firstOrNull()
    if (gig == null) {
        Text("No more gigs nearby. Check back soon!", Modifier.padding(24.dp), color = Color.Gray)
        return
    }
    // Keyed by the gig, so the next card starts at the centre with fresh offsets.
    key(gig.id) {
        // The offsets are read only inside the `offset` and `graphicsLayer` lambdas. A drag
        // therefore moves and rotates the card in layout and draw without recomposing its content.
        // The tilt is `offsetX / 40` degrees, so a 200 px drag turns the card by 5°.
        val offsetX = remember { Animatable(0f) }
        val offsetY = remember { Animatable(0f) }
        val scope = rememberCoroutineScope()
        Card(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                .graphicsLayer { rotationZ = offsetX.value / 40f }
                .pointerInput(Unit) {
                    // The gesture is installed with key `Unit`, so it is not restarted between
                    // frames. It still sees the current `gig` because the surrounding
                    // `key(gig.id)` builds a new card, and a new gesture block, for each gig.
                    detectDragGestures(
                        onDragEnd = {
                            scope.launch {
                                // The threshold is in pixels of the card's own width. On a card
                                // 1000 px wide, a release past 300 px either way picks a side. A
                                // release short of that goes to `swipeCardSettle` with the same
                                // values, and the tests expect a short drag to leave the deck
                                // unchanged.
                                swipeCardSettle(
                                    offsetX, size.width * 0.3f,
                                    { onOpen(store.like(gig)) }, { store.pass(gig) }, offsetY,
                                )
                            }
                        },
                    ) { change, drag ->
                        change.consume()
                        // The change is consumed first so that enclosing handlers do not also act
                        // on the drag. Each delta then launches its own coroutine to update the
                        // offsets.
                        scope.launch { swipeCardDrag(offsetX, drag, offsetY) }
                    }
                },
        ) {
            Column(Modifier.padding(20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Avatar(gig.posterName, 44)
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(gig.posterName, fontWeight = FontWeight.Bold, fontSize = 17.sp)
                        Text("${gig.neighborhood} · ${gig.distanceKm} km", color = Color.Gray, fontSize = 13.sp)
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The category line takes its colour from the category itself, as the post list
                // does.
                Text("${gig.category.emoji} ${gig.category.label}", color = gig.category.tint(), fontWeight = FontWeight.Bold)
                Text(gig.title, fontWeight = FontWeight.Bold, fontSize = 22.sp)
                Spacer(Modifier.height(8.dp))
                Text(gig.description)
                Spacer(Modifier.height(16.dp))
                Text("In return: ${gig.offer}", color = Purple, fontWeight = FontWeight.Bold)
                Text("⏱ ${gig.timeEstimate}", color = Color.Gray)
            }
        }
    }
}
