package xyz.syvoro.lendahand

/**
 * Fallback content-type function that returns null for every item.
 */
object MatchesItemContentTypeDefault : (Any?) -> Any? {
    /**
     * Every match row gets the same null type, so all rows share one reuse pool.
     */
    override fun invoke(item: Any?) = null
}
