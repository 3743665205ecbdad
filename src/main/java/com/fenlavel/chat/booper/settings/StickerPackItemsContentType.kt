/*
 * Gives a grid the content type for an index by passing the item at that index to contentType.
 */
package com.fenlavel.chat.booper.settings

class StickerPackItemsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
