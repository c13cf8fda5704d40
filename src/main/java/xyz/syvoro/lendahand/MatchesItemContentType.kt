/*
 * Turns a per-item content-type lambda into a lookup by list index.
 */
package xyz.syvoro.lendahand

class MatchesItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
