package xyz.syvoro.lendahand

/**
 * Fallback key function that returns null for every item.
 */
object MatchesItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
