/*
 * Function object that ignores its item and always returns null.
 */
package xyz.syvoro.lendahand

object NullItemValue : (Any?) -> Any? {
  override fun invoke(item: Any?) = null
}
