/*
 * Renders one match as a padded card row: Avatar with the name and 48, then a weighted text
 * column, then the category emoji at the far right.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MatchCardContent(private val match: Match) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(match.withName, 48)
            Spacer(Modifier.width(14.dp))
            // Weight 1f gives this column all the width left after the avatar, spacer and emoji,
            // which keeps the emoji at the right edge.
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(match.withName, fontWeight = FontWeight.Bold, fontSize = 17.sp)
                    Spacer(Modifier.width(8.dp))
                    // The badge follows iAmHelper: true shows "you're helping" and false shows
                    // "wants to help you", on a Purple pill at 12% alpha.
                    Text(
                        text = if (match.iAmHelper) "you're helping" else "wants to help you",
                        color = Purple,
                        fontSize = 11.sp,
                        modifier = Modifier
                            .background(Purple.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
                Text(match.gigTitle, color = Color(0xFF555555), fontSize = 13.sp)
                // With no messages there is no preview line; otherwise only the newest message
                // shows, prefixed "You: " when fromMe (e.g. "You: on my way"), cut to one line.
                match.messages.lastOrNull()?.let {
                    Text(
                        text = (if (it.fromMe) "You: " else "") + it.text,
                        color = Color.Gray,
                        fontSize = 13.sp,
                        maxLines = 1,
                    )
                }
            }
            Text(match.category.emoji, fontSize = 24.sp)
        }
    }
}
