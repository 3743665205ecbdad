/*
 * Maps a list index to the content type computed for that element.
 */
package com.fenlavel.chat.booper.settings

class ItemContentTypeLambda(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>
) : (Int) -> Any? {

  override fun invoke(p1: Int): Any? {
    return contentType(items[p1])
  }
}
