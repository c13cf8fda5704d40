/*
 * Stores one chat line; ts defaults to creation time in epoch milliseconds.
 */
package xyz.syvoro.lendahand

data class Message(
    val fromMe: Boolean,
    val text: String,
    val ts: Long = System.currentTimeMillis(),
)
