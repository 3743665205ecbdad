/*
 * Maps a lazy-list index to the content type of items[index]; an out-of-range index throws.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
