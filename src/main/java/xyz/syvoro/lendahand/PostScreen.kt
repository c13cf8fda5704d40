/*
 * Holds the draft of a new gig in five remembered fields and lists the user's posts beneath it.
 * The Post button is enabled only when both the title and the offer contain a non-space character.
 * On click, it trims all four texts, passes them with the chosen category to `store.addPost`, and
 * then empties the text fields. The category is left as chosen. The list under the form reads
 * `store.myPosts` on each composition.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The form that posts a gig, and the user's own posts under it. */
@Composable
fun PostScreen(store: AppStore) {
    var title by remember { mutableStateOf("") }
    var desc by remember { mutableStateOf("") }
    // Yard is preselected, so a category is always set. It is not reset after posting.
    var cat by remember { mutableStateOf(Category.YARD) }
    var offer by remember { mutableStateOf("") }
    var time by remember { mutableStateOf("") }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Ask for a hand", fontWeight = FontWeight.Bold, fontSize = 22.sp)
        // One modifier is shared by all four text fields so that they share width and spacing.
        val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        OutlinedTextField(title, { title = it }, field, label = { Text("Title") })
        OutlinedTextField(desc, { desc = it }, field, label = { Text("Description") })
        // The chips for all categories sit in a horizontally scrolling row. Exactly one chip is
        // selected at a time, the one equal to `cat`.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            Category.entries.forEach { c ->
                FilterChip(c == cat, { cat = c }, { Text("${c.emoji} ${c.label}") }, Modifier.padding(end = 6.dp))
            }
        }
        // The offer is required for posting, as is the title. The description and the time
        // estimate may be left empty.
        OutlinedTextField(offer, { offer = it }, field, label = { Text("What you offer in return") })
        OutlinedTextField(time, { time = it }, field, label = { Text("Time estimate") })
        // Like the chat's send button, Post is greyed out while a required field is blank.
        Button(
            onClick = {
                store.addPost(title.trim(), desc.trim(), cat, offer.trim(), time.trim())
                title = ""; desc = ""; offer = ""; time = ""
            },
            enabled = title.isNotBlank() && offer.isNotBlank(),
        ) { Text("Post") }
        Text("Your posts", Modifier.padding(top = 20.dp), fontWeight = FontWeight.Bold, fontSize = 18.sp)
        // A plain `forEach` inside the scrolling column composes every post at once. There is no
        // lazy list here.
        store.myPosts.forEach { g ->
            Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Column(Modifier.padding(14.dp)) {
                    Text(g.title, fontWeight = FontWeight.Bold)
                    Text("${g.category.emoji} ${g.category.label}", color = g.category.tint(), fontSize = 13.sp)
                    Text("${g.offer} · ${g.timeEstimate}", color = Color.Gray, fontSize = 13.sp)
                }
            }
        }
    }
}
