/*
 * Returns a no-argument handler that passes the bound match to onOpen.
 */
package xyz.syvoro.lendahand

import androidx.compose.runtime.Composable

@Composable
fun OpenMatchAction(onOpen: (Match) -> Unit, m: Match): () -> Unit = {
    onOpen(m)
}
