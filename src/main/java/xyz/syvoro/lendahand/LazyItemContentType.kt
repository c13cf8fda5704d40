/*
 * Maps a list index to the content-type function's result for that item.
 */
package xyz.syvoro.lendahand

class LazyItemContentType(
  private val contentType: (Any) -> Any?,
  private val items: List<Any>,
) : (Int) -> Any? {
  override fun invoke(index: Int) = contentType(items[index])
}
