package xyz.syvoro.lendahand

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's accent: send button, our chat bubbles, badges and avatars. */
val Purple = Color(0xFF6B4EE6)

/** A round avatar [size] dp wide showing the first letter of [name]. */
@Composable
fun Avatar(name: String, size: Int) {
    Box(
        Modifier.size(size.dp).background(Purple.copy(alpha = 0.15f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // An empty name shows an empty circle, since take(1) cannot throw. The letter is 40% of
        // the width, so a 44 dp avatar gets a 17.6 sp letter.
        Text(name.take(1).uppercase(), color = Purple, fontWeight = FontWeight.Bold, fontSize = (size * 0.4f).sp)
    }
}
