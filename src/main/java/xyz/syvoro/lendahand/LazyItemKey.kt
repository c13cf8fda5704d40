/*
 * Maps a list index to the key function's result for that item.
 */
package xyz.syvoro.lendahand

class LazyItemKey(private val key: (Any) -> Any, private val items: List<Any>): (Int) -> Any {
  override fun invoke(index: Int) = key(items[index])
}
