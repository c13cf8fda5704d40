/*
 * Runs `AppStore` under Robolectric against its `lendahand.json` in the app's files directory. The
 * tests check three things: seeding on first start, restoring on the next start, falling back when
 * the file is corrupt, and the order in which automatic replies repeat.
 */
package xyz.syvoro.lendahand

import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val file = File(context.filesDir, "lendahand.json")

    @Test
    fun firstStartSeedsTheFileAndTheNextStartRestoresIt() {
        val first = AppStore(context)
        // The seed deck holds 8 gigs, and it is written to the file at construction.
        assertEquals(8, JSONObject(file.readText()).getJSONArray("deck").length())
        first.pass(first.deck[0])
        val second = AppStore(context)
        assertEquals(7, second.deck.size)
        // The second store must restore the same 7 gigs in the same order.
        assertEquals(first.deck.toList(), second.deck.toList())
    }

    @Test
    fun unreadableFileFallsBackToTheSeed() {
        // Invalid JSON must give the 8-gig seed and rewrite the file with it.
        file.writeText("{not json")
        assertEquals(8, AppStore(context).deck.size)
        assertEquals(8, JSONObject(file.readText()).getJSONArray("deck").length())
    }

    @Test
    fun autoRepliesCycleInOrder() {
        val store = AppStore(context)
        val match = store.like(store.deck[0])
        repeat(7) { store.send(match, "hi $it") }
        // `drop(1)` skips the reply that comes with the like, leaving 7 automatic replies. The
        // first 6 are distinct, and the 7th equals the 1st, so the replies cycle every 6.
        val replies = match.messages.filter { !it.fromMe }.drop(1).map { it.text }
        assertEquals(6, replies.take(6).toSet().size)
        assertEquals(replies[0], replies[6])
    }
}
