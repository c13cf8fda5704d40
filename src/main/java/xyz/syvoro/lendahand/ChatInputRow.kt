/*
 * Draws the chat input bar: a text field that edits a shared string state, and a round send button
 * that passes the trimmed text to the store for this match and then clears the field. The field
 * writes straight into the state it is given, so its owner sees each keystroke. The button's color
 * and clickability are recomputed from that state whenever it changes.
 */
package xyz.syvoro.lendahand

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ChatInputRow(
  private val input: MutableState<String>,
  private val store: AppStore,
  private val match: Match,
) {

  @Composable
  operator fun invoke() {
    Row(
      modifier = Modifier.fillMaxWidth().padding(8.dp).imePadding(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      OutlinedTextField(
        value = input.value,
        onValueChange = remember { { input.value = it } },
        modifier = Modifier.weight(1f),
        placeholder = { Text("Message") },
        maxLines = 4,
        shape = RoundedCornerShape(24.dp),
      )
      Spacer(Modifier.width(6.dp))
      // Whitespace-only drafts count as empty: for example, "  " greys the button and disables
      // clicks.
      val canSend = input.value.isNotBlank()
      Box(
        modifier =
          Modifier.size(48.dp)
            .background(if (canSend) Purple else Color.LightGray, CircleShape)
            .clickable(enabled = canSend) {
              store.send(match, input.value.trim())
              // Clearing after sending makes the next recomposition disable the button until new
              // text is typed.
              input.value = ""
            },
        contentAlignment = Alignment.Center,
      ) {
        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null, tint = Color.White)
      }
    }
  }

}
