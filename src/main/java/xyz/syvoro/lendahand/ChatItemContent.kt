/*
 * Builds the item renderer for a lazy chat list: the returned lambda takes an index, reads that
 * message from items, and draws its text bubble with a formatted timestamp underneath. The index
 * must lie within items, or the lookup throws. The fromMe flag alone drives alignment and colours
 * at every level, and the caller supplies the date formatter.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One bubble in a conversation. Ours right-aligned purple, theirs left-aligned
 * white; timestamp beneath each.
 */
@Composable
fun ChatItemContent(items: List<Message>, fmt: SimpleDateFormat): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val m = items[index]
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = if (m.fromMe) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The column's alignment follows the row's arrangement, so the timestamp hugs the same
        // edge as its bubble.
        Column(horizontalAlignment = if (m.fromMe) Alignment.End else Alignment.Start) {
            // The 280 dp cap makes long text wrap. Padding comes after background, so it falls
            // inside the rounded coloured shape.
            Box(
                Modifier
                    .widthIn(max = 280.dp)
                    .background(
                        if (m.fromMe) Purple else Color.White,
                        RoundedCornerShape(16.dp),
                    )
                    .padding(horizontal = 14.dp, vertical = 9.dp),
            ) {
                // The text colour flips with the bubble colour to keep contrast: white on Purple,
                // near-black on white.
                Text(
                    m.text,
                    color = if (m.fromMe) Color.White else Color(0xFF222222),
                )
            }
            // Date reads m.ts as milliseconds since the epoch before the formatter renders it.
            Text(
                fmt.format(Date(m.ts)),
                fontSize = 10.sp,
                color = Color.Gray,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
