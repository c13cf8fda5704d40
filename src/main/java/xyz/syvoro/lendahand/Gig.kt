/*
 * Holds one posted help request as an immutable value; mine and interested default to false and
 * zero.
 */
package xyz.syvoro.lendahand

data class Gig(
    val id: String,
    val posterName: String,
    val neighborhood: String,
    val distanceKm: Double,
    val title: String,
    val description: String,
    val category: Category,
    val offer: String,
    val timeEstimate: String,
    val mine: Boolean = false,
    val interested: Int = 0,
)
