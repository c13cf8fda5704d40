/*
 * Holds one conversation about a gig; lastTs is mutable and starts at construction time.
 */
package xyz.syvoro.lendahand

import androidx.compose.runtime.mutableStateListOf

class Match(
    val id: String,
    val withName: String,
    val gigTitle: String,
    val gigOffer: String,
    val category: Category,
    val iAmHelper: Boolean,
    var lastTs: Long = System.currentTimeMillis(),
) {
    /**
     * A Compose snapshot list, so changes recompose any UI that reads it.
     */
    val messages = mutableStateListOf<Message>()
}
