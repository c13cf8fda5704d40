/*
 * Turns a per-item key lambda into a key lookup by list index.
 */
package xyz.syvoro.lendahand

class MatchesItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
