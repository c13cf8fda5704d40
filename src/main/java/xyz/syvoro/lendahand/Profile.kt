/*
 * Holds the user's profile as an immutable value in which every field has a default.
 */
package xyz.syvoro.lendahand

data class Profile(
    val name: String = "",
    val neighborhood: String = "",
    val emoji: String = "🙂",
    val bio: String = "",
)
