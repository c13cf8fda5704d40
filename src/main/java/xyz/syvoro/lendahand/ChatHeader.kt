/*
 * Lays out a chat's top bar: a back arrow that calls onBack, then an avatar, then the match's name
 * in bold stacked over its gig title.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ChatHeader(onBack: () -> Unit, match: Match) {
    // Vertical centering lines the 40-size avatar and the two-line text column up with the arrow
    // button, whatever their heights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) { Text("←", fontSize = 22.sp) }
        Avatar(name = match.withName, size = 40)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(match.withName, fontWeight = FontWeight.Bold, fontSize = 17.sp)
            // maxLines = 1 keeps a long gig title from growing the header taller.
            Text(match.gigTitle, color = Color.Gray, fontSize = 12.sp, maxLines = 1)
        }
    }
}
