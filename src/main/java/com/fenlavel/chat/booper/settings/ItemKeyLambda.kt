/*
 * Maps a list index to the key computed for that element.
 */
package com.fenlavel.chat.booper.settings

class ItemKeyLambda(
  private val key: (Any?) -> Any?,
  private val items: List<*>
) : (Int) -> Any? {

  override fun invoke(p1: Int): Any? {
    return key(items[p1])
  }
}
