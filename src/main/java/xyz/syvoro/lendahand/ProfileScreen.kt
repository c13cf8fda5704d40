/*
 * Edits the user's profile in four remembered text fields seeded from `store.profile`. The fields
 * are remembered without keys, so they keep the draft and are not re-read while the screen stays
 * composed. Save trims each field and hands a new `Profile` to `store.updateProfile`. The tests
 * show this profile is read back at the next start.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The user's profile, edited in place and kept by Save. */
@Composable
fun ProfileScreen(store: AppStore) {
    // The snapshot taken here seeds the drafts on first composition only.
    val p = store.profile
    var name by remember { mutableStateOf(p.name) }
    var neighborhood by remember { mutableStateOf(p.neighborhood) }
    var emoji by remember { mutableStateOf(p.emoji) }
    var bio by remember { mutableStateOf(p.bio) }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The large emoji shows the saved profile's value, not the draft in the Emoji field.
        Text(p.emoji, fontSize = 64.sp)
        val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        OutlinedTextField(name, { name = it }, field, label = { Text("Name") })
        OutlinedTextField(neighborhood, { neighborhood = it }, field, label = { Text("Neighbourhood") })
        OutlinedTextField(emoji, { emoji = it }, field, label = { Text("Emoji") })
        OutlinedTextField(bio, { bio = it }, field, label = { Text("Bio") })
        // Save has no enabled check, so blank values are saved as empty strings after trimming.
        Button({ store.updateProfile(Profile(name.trim(), neighborhood.trim(), emoji.trim(), bio.trim())) }) {
            Text("Save")
        }
    }
}
